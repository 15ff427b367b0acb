/*
 * Asks for the player's name, prefilled with the operating-system user name, and passes a
 * non-empty trimmed entry to UI.onName; empty or refused entries only change the prompt text.
 */
package com.bellavio.casino.screens;

import com.bellavio.casino.AALabel;
import com.bellavio.casino.GameButton;
import com.bellavio.casino.MaxCharTextField;
import com.bellavio.casino.MediaLib;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JTextField;

public class NameScreen extends Screen implements ActionListener
{
	private static final long serialVersionUID=1;
	private JTextField textName;
	private JButton buttonOK;
	private AALabel label=new AALabel(0,0,800,200,"Hello! You are...?",MediaLib.fontLoading);

	public NameScreen()
	{
		add(label);
		
		String name="Anonymous";
		try
		{
			// Reading a system property can throw a SecurityException; the catch keeps the
			// Anonymous default.
			name=System.getProperty("user.name");
		}
		catch(Exception e)
		{
		}
		
		textName=new MaxCharTextField(200,200,400,70,16);
		textName.setText(name);
		textName.setFont(MediaLib.fontNameInput);
		textName.setHorizontalAlignment(JTextField.CENTER);
		textName.setForeground(Color.BLACK);
		textName.setBackground(Color.WHITE);
		textName.setBorder(BorderFactory.createLineBorder(Color.BLACK,2));
		
		add(textName);
		
		buttonOK=new GameButton(225,300,350,60,"That's my name!",this);
		add(buttonOK);
	}
	
	public void actionPerformed(ActionEvent e)
	{
		String name=textName.getText().trim();
		if(name.length()>0)
		{
			// This one name gets a reply instead of being accepted.
			if(name.equals("Secret_Name"))
			{
				label.setText("Pfff...");
			}
			else
			{
				MediaLib.playSound(MediaLib.SND_BUTTON);
				UI.onName(name);
				// Disabling the button prevents submitting the name twice.
				buttonOK.setEnabled(false);
			}
		}
		else
		{
			label.setText("C'mon...");
		}
		// Repaint so a changed prompt text shows right away.
		repaint();
	}
}
