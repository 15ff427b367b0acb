/*
 * Displays the logo image in an 800x500 label; a mouse press on the panel calls UI.onLogo, so the
 * screen stays until the player clicks.
 */
package com.bellavio.casino.screens;

import com.bellavio.casino.MediaLib;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class LogoScreen extends Screen
{
	private static final long serialVersionUID=1;
	
	public LogoScreen()
	{
		JLabel label=new JLabel(new ImageIcon(MediaLib.logo));
		label.setBounds(0,0,800,500);
		add(label);
		
		addMouseListener(new MouseAdapter()
		{
			public void mousePressed(MouseEvent e)
			{
				UI.onLogo();
			}
		});
	}
}
