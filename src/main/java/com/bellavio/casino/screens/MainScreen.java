/*
 * Daily hub screen: init shows the day number, picks a random greeting and disables the casino
 * button once the casino is closed. Tick types the greeting out one character per four ticks, and
 * each button hands off to its UI handler and plays the click sound.
 */
package com.bellavio.casino.screens;

import com.bellavio.casino.AALabel;
import com.bellavio.casino.GameButton;
import com.bellavio.casino.MediaLib;
import com.bellavio.casino.Misc;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class MainScreen extends Screen implements ActionListener
{
	private static final long serialVersionUID=1;
	private AALabel labelDay=new AALabel(0,0,800,120,"",MediaLib.fontDay);
	private AALabel labelToday;
	private GameButton buttonWork;
	private GameButton buttonShop;
	private GameButton buttonCasino;
	private int tick;
	private String words;

	public MainScreen()
	{
		add(labelDay);
		
		labelToday=new AALabel(0,120,800,40,"",MediaLib.fontMOTD);
		add(labelToday);
		
		buttonWork=new GameButton(225,190,350,60,"WORK",this);
		add(buttonWork);
		
		buttonShop=new GameButton(225,270,350,60,"SHOP",this);
		add(buttonShop);
		
		buttonCasino=new GameButton(225,350,350,60,"CASINO",this);
		add(buttonCasino);
	}
	
	public void init()
	{
		super.init();
		
		tick=0;
		
		labelDay.setText("Day "+UI.game.getDay());
		labelToday.setText("");
		
		buttonCasino.setEnabled(!UI.game.isCasinoClosed());
		
		// Black is set before getWords because getWords may switch the label to pink for the rare
		// messages.
		labelToday.setForeground(Color.BLACK);
		words=getWords();
	}
	
	public void tick()
	{
		// A 20-character greeting is fully shown after 80 ticks; after that tick does nothing.
		if(tick<words.length()*4)
		{
			tick++;
			labelToday.setText(words.substring(0,tick/4));
		}
	}
	
	public void deinit()
	{
		super.deinit();
	}
	
	private String getWords()
	{
		// Rare branch taken only when getRandomInt(100) yields 0; it colors the label pink and
		// returns one of three special lines.
		if(Misc.getRandomInt(100)==0)
		{
			labelToday.setForeground(Color.PINK);
			switch(Misc.getRandomInt(3))
			{
				case 0: return "Hidden message found!";
				case 1: return "This game was originally called 'Routine'!";
				case 2: return "Try the name 'Secret_Name'!";
			}
		}
		
		switch(Misc.getRandomInt(10))
		{
			case 0: return "What do you want to do today?";
			case 1: return "A new day!";
			case 2: return "Days go by...";
			case 3: return "Live your life...";
			case 4: return "How to spend your time and money today?";
			case 5: return "RL is more difficult than this...";
			case 6: return "And yet another day...";
			case 7: return "Time goes by...";
			case 8: return "Let's get it on!";
			case 9: return "LD = Ludum Dollars";
		}
		// Reached only if the random value matches no case.
		return "???";
	}
	
	public void actionPerformed(ActionEvent e)
	{
		Object source=e.getSource();
		if(source==buttonWork)
		{
			UI.onWork();
		}
		else if(source==buttonShop)
		{
			UI.onShop();
		}
		else if(source==buttonCasino)
		{
			UI.onCasino();
		}
		// The click sound plays for every source.
		MediaLib.playSound(MediaLib.SND_BUTTON);
	}
	
}
