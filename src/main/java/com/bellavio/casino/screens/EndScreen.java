/*
 * Plays the win ending as a typewriter sequence: init fills seven lines from the game counters,
 * and each tick reveals the current line one character per four ticks, waits 100 ticks, then moves
 * on to the next line.
 */
package com.bellavio.casino.screens;

import com.bellavio.casino.AALabel;
import com.bellavio.casino.MediaLib;

import java.awt.Color;

import javax.swing.JLabel;

public class EndScreen extends Screen
{
	private static final long serialVersionUID=1;
	private AALabel[] labels;
	private String words[]=new String[7];
	private int tick;
	private int at;
	private int pause;
	
	public EndScreen()
	{
		labels=new AALabel[words.length];
		for(int i=0;i<words.length;i++)
		{
			if(i==5)
			{
				labels[i]=new AALabel(0,300,800,100,"",MediaLib.fontWin);
				labels[i].setForeground(Color.GREEN);
			}
			else if(i==6)
			{
				labels[i]=new AALabel(0,400,800,100,"",MediaLib.fontT4P);
				labels[i].setForeground(Color.LIGHT_GRAY);
			}
			else
			{
				labels[i]=new AALabel(100+i*40,50+i*40,400,40,"",MediaLib.fontMOTD);
				labels[i].setHorizontalAlignment(JLabel.LEFT);
			}
			add(labels[i]);
		}
	}
	
	public void init()
	{
		super.init();
		tick=0;
		for(int i=0;i<words.length;i++)
		{
			labels[i].setText("");
		}
		
		words[0]="After "+UI.game.getDay()+" days...";
		words[1]="..."+UI.game.getGambles()+" gambles...";
		words[2]="..."+UI.game.getWorks()+" times working...";
		words[3]="...and "+UI.game.numShamrocks()+" shamrocks...";
		words[4]="...you got the million you owe the mafia!";
		words[5]="YOU WIN! :D";
		words[6]="Thanks for playing!";
		
		pause=0;
		at=0;
	}
	
	public void deinit()
	{
		super.deinit();
	}
	
	public void tick()
	{
		// -1 means every line has been shown, so the sequence stays finished.
		if(tick==-1)
		{
			return;
		}
		
		if(pause>0)
		{
			pause--;
		}
		else
		{
			if(tick<words[at].length()*4)
			{
				tick++;
				labels[at].setText(words[at].substring(0,tick/4));
				// A line of 11 characters finishes after 44 ticks; once at reaches words.length,
				// tick is set to -1 and the sequence stops.
				if(tick==words[at].length()*4)
				{
					at++;
					pause=100;
					tick=0;
					
					if(at==words.length)
					{
						tick=-1;
					}
				}
			}
		}
	}
}
