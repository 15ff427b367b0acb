/*
 * Base panel for every screen: absolute layout in an 800x500 area at y=70, plus init, deinit and
 * tick hooks, and a done flag that onDone sets.
 */
package com.bellavio.casino.screens;

import com.bellavio.casino.UI;

import java.awt.Color;

import javax.swing.JPanel;

public class Screen extends JPanel
{
	protected boolean done;
	public static UI UI;

	private static final long serialVersionUID=1;
	
	public Screen()
	{
		setOpaque(true);
		setLayout(null);
		setBounds(0,70,800,500);
		setBackground(Color.WHITE);
	}
	
	public void init()
	{
		done=false;
	}
	
	public void deinit()
	{
		done=false;
	}
	
	public void tick()
	{
	}
	
	public void onDone()
	{
		done=true;
	}

}
