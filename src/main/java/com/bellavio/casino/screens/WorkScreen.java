/*
 * Runs a timed typing shift. init resets the state and picks a letter, and onDone sets the working
 * flag that both tick and onKey check. Each tick counts the timer down until the shift ends. A
 * typed key that matches the shown letter adds pay. The home button stays disabled for the whole
 * shift and then passes the earnings to UI.onWorkDone.
 */
package com.bellavio.casino.screens;

import com.bellavio.casino.AALabel;
import com.bellavio.casino.GameButton;
import com.bellavio.casino.MediaLib;
import com.bellavio.casino.Misc;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public class WorkScreen extends Screen implements ActionListener
{
	private static final long serialVersionUID=1;
	private AALabel labelInfo=new AALabel(0,220,800,60,"",MediaLib.fontKeygameInfo);
	private GameButton buttonHome=new GameButton(225,440,350,60,"Go home",this);
	private boolean booster;
	private boolean working;
	private char letter;
	private int ticker;
	private int earned;
	
	public WorkScreen()
	{
		setFocusable(true);
		add(labelInfo);
		add(buttonHome);
		
		addKeyListener(new KeyAdapter()
		{
			public void keyTyped(KeyEvent e)
			{
				// Upper-casing lets a lower-case key match the letter.
				onKey(Character.toUpperCase(e.getKeyChar()));
			}
		});
	}
	
	public void init()
	{
		super.init();
		booster=UI.game.useJobExtra();
		working=false;
		// This is 750 ticks, which updateInfo shows as 15 s.
		ticker=750;
		earned=0;
		letter=(char)('A'+Misc.getRandomInt(26));
		// The button stays disabled until tick ends the shift, so the earnings can only be handed
		// over after it.
		buttonHome.setEnabled(false);
		updateInfo();
	}
	
	public void onDone()
	{
		super.onDone();
		// Keys reach keyTyped only while this focusable panel has focus.
		requestFocusInWindow();
		if(booster)
		{
			MediaLib.playSound(MediaLib.SND_BOOSTER);
		}
		working=true;
	}
	
	public void tick()
	{
		if(!working)
		{
			return;
		}
		
		ticker--;
		if(ticker>0)
		{
			updateInfo();
			return;
		}
		
		// Clearing the flag means this block runs only once, and later keys are ignored.
		working=false;
		MediaLib.playSound(MediaLib.SND_WORKOVER);
		UI.game.plusWorks();
		labelInfo.setText("Shift over! You earned "+earned+" LD");
		buttonHome.setEnabled(true);
	}
	
	private void updateInfo()
	{
		// Rounds up to whole seconds of 50 ticks each. For example, 750 and 701 show 15, 700 shows
		// 14, and 1 shows 1, so the display never reaches 0 during a shift.
		labelInfo.setText("Time left: "+(ticker+49)/50+" s - Earned: "+earned+" LD");
	}
	
	private void onKey(char key)
	{
		if(!working)
		{
			return;
		}
		
		if(key==letter)
		{
			MediaLib.playSound(MediaLib.SND_KEY);
			// The booster taken in init doubles the pay per hit from 10 to 20.
			earned+=booster?20:10;
			letter=(char)('A'+Misc.getRandomInt(26));
			updateInfo();
			repaint();
		}
		else
		{
			MediaLib.playSound(MediaLib.SND_KEYERR);
		}
	}
	
	public void paintComponent(Graphics g2)
	{
		super.paintComponent(g2);
		Graphics2D g=(Graphics2D)g2;
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g.drawImage(MediaLib.key,350,80,null);
		g.setFont(MediaLib.fontKeygame);
		g.setColor(Color.BLACK);
		Misc.drawCenteredString(String.valueOf(letter),350,80,100,100,g);
	}
	
	public void actionPerformed(ActionEvent e)
	{
		MediaLib.playSound(MediaLib.SND_BUTTON);
		UI.onWorkDone(earned);
	}
}
