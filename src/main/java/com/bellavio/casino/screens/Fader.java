/*
 * Full-window gray overlay that fades in over 50 ticks to opaque and then back out; climax reports
 * the peak and done reports zero fade.
 */
package com.bellavio.casino.screens;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;

public class Fader extends Screen
{
	private static final long serialVersionUID=1;
	private int fade;
	private int maxFade;
	private boolean up;
	private Color color;
	
	public Fader()
	{
		setFocusable(true);
		setBounds(0,0,800,600);
		setOpaque(false);
		// An empty mouse listener makes this panel take mouse events, so components beneath it get
		// no clicks.
		addMouseListener(new MouseAdapter(){});
		
		maxFade=50;
	}
	
	public void start()
	{
		up=true;
		fade=0;
		color=new Color(0,0,0,0);
		requestFocusInWindow();
	}
	
	public void tick()
	{
		if(fade<maxFade || !up)
		{
			if(up) fade++;
			else fade--;
			// Alpha scales with fade: fade 25 gives 127.
			int col=(int)(255.0f*((float)fade/maxFade));
			color=new Color(100,100,100,col);
			
			if(fade==maxFade)
			{
				up=false;
			}
		}
	}
	
	public void paintComponent(Graphics g)
	{
		g.setColor(color);
		g.fillRect(0,0,800,600);
	}
	
	public boolean climax()
	{
		if(fade==maxFade)
		{
			return true;
		}
		return false;
	}
	
	public boolean done()
	{
		if(fade==0)
		{
			return true;
		}
		return false;
	}
}
