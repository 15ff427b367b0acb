/*
 * Runs a three-reel slot machine against the gold held in UI.game. After init resets the reels,
 * tick fades them in one by one, and only then can Play be enabled. A Play click charges 100 gold
 * and spins all reels; tick then advances them each frame and pays out once all have stopped. A
 * jackpot also closes the casino, which keeps Play disabled afterwards.
 */
package com.bellavio.casino.screens;

import com.bellavio.casino.AALabel;
import com.bellavio.casino.GameButton;
import com.bellavio.casino.MediaLib;
import com.bellavio.casino.Misc;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

public class CasinoScreen extends Screen implements ActionListener
{
	private static final long serialVersionUID=1;
	private Roll[] rolls=new Roll[3];
	private GameButton buttonEnough;
	private GameButton buttonRoll;
	private AALabel labelState;
	private boolean inited;
	private boolean playing;
	private boolean colorfulOn;
	private int colR,colG,colB;
	private int ticker;
	
	public CasinoScreen()
	{
		for(int i=0;i<rolls.length;i++)
		{
			rolls[i]=new Roll(i);
			add(rolls[i]);
		}
		
		labelState=new AALabel(0,160,800,80,"",MediaLib.fontCasinostate);
		add(labelState);
		
		buttonRoll=new GameButton(225,250,350,60,"Play (100 LD)",this);
		add(buttonRoll);
		
		buttonEnough=new GameButton(225,440,350,60,"Enough of this",this);
		add(buttonEnough);
	}
	
	public void init()
	{
		super.init();
		ticker=0;
		
		// Clearing inited makes tick replay the reel fade-in each time the screen is shown.
		inited=false;
		colorfulOn=false;
		
		for(int i=0;i<rolls.length;i++)
		{
			rolls[i].reset();
		}
		labelState.setText("");
		checkButton();
	}
	
	private void checkButton()
	{
		// Play needs the casino open, the reels faded in and at least the 100 gold a spin costs.
		buttonRoll.setEnabled(!UI.game.isCasinoClosed() && inited && UI.game.getGold()>=100);
	}
	
	public void deinit()
	{
		super.deinit();
	}
	
	public void tick()
	{
		colR=(colR+11)%256;
		colG=(colG+7)%256;
		colB=(colB+4)%256;
		if(colorfulOn)
		{
			labelState.setForeground(new Color(colR,colG,colB));
		}
		
		// Fade-in phase: reels 0, 1 and 2 become ready after 50, 90 and 130 ticks, since their
		// fade counters start 40 apart.
		if(!inited)
		{
			boolean ready=true;
			for(int i=0;i<rolls.length;i++)
			{
				rolls[i].fadeIn();
				if(!rolls[i].ready())
				{
					ready=false;
				}
			}
			if(ready)
			{
				inited=true;
				checkButton();
			}
			if(done)
			{
				repaint();
			}
			return;
		}
		
		if(playing)
		{
			ticker--;
			if(ticker<=0)
			{
				// The spin sound is paced by reel 2, the last to stop: at speed 400 the formula
				// gives 0, raised to 5 ticks, and at speed 0 it gives 20.
				ticker=Math.max(5,rolls[2].getSoundspeed());
				MediaLib.playSound(MediaLib.SND_GAMBLER);
			}
			
			boolean ready=true;
			for(int i=0;i<rolls.length;i++)
			{
				rolls[i].tick();
				if(!rolls[i].isDone())
				{
					ready=false;
				}
			}
			if(ready)
			{
				playing=false;
				
				int r1=rolls[0].getResult();
				int r2=rolls[1].getResult();
				int r3=rolls[2].getResult();
				// Results are symbol indices: three equal is the jackpot, any two equal pay 500,
				// otherwise nothing is paid.
				if(r1==r2 && r2==r3)
				{
					labelState.setText("JACKPOT!!! (+1,000,000 LD)");
					MediaLib.playSound(MediaLib.SND_JACKPOT);
					colorfulOn=true;
					UI.game.addGold(1000000);
					UI.updateGold();
					UI.game.closeCasino();
				}
				else if(r1==r2 || r1==r3 || r2==r3)
				{
					MediaLib.playSound(MediaLib.SND_WIN);
					labelState.setText("You win! (+500 LD)");
					labelState.setForeground(Color.GREEN);
					UI.game.addGold(500);
					UI.updateGold();
				}
				else
				{
					MediaLib.playSound(MediaLib.SND_BADLUCK);
					labelState.setText("Bad luck...");
					labelState.setForeground(Color.GRAY);
				}
				checkButton();
				
				buttonEnough.setEnabled(true);
			}
			repaint();
			return;
		}
	}
	
	public void actionPerformed(ActionEvent e)
	{
		Object source=e.getSource();
		if(source==buttonRoll)
		{
			if(UI.game.getGold()>=100)
			{
				UI.game.addGold(-100);
				UI.updateGold();
				
				buttonRoll.setEnabled(false);
				buttonEnough.setEnabled(false);
				
				playing=true;
				for(int i=0;i<rolls.length;i++)
				{
					rolls[i].roll();
				}
				UI.game.plusGamble();
				
				MediaLib.playSound(MediaLib.SND_STARTGAMBLE);
			}
		}
		else if(source==buttonEnough)
		{
			UI.onCasinoDone();
			MediaLib.playSound(MediaLib.SND_BUTTON);
		}
	}
	
	private class Roll extends JPanel
	{
		private static final long serialVersionUID=1;
		private int nr;
		private int fadeIn;
		private int speed;
		private int ticker;
		private boolean rolled;
		/**
		 * With range 49, (range+1)/2 gives 25 counter steps per symbol, so ticker spans 0 to
		 * 25*num-1.
		 */
		private int range;
		private BufferedImage img1,img2;
		private float alpha1,alpha2;
		private int num;
		
		public Roll(int nr)
		{
			this.nr=nr;
			setBounds(150+nr*200,50,100,100);
			setOpaque(true);
			range=50-1;
			num=8;
		}
		
		public int getSoundspeed()
		{
			return 20-speed/20;
		}
		
		public void roll()
		{
			ticker=Misc.getRandomInt(((range+1)/2)*num);
			
			// Each later reel gets 100 more speed, so reel 2 spins longest and stops last.
			speed=200+Misc.getRandomInt(60)+nr*100;
			rolled=false;
		}
		
		public void reset()
		{
			// Every ten shamrocks remove one symbol, down to two: 25 shamrocks give 8-2=6 symbols,
			// which makes matches likelier.
			num=Math.max(2,8-UI.game.numShamrocks()/10);
			fadeIn=nr*-40;
			// -1 marks a reel that has not rolled yet, so paint shows only the MediaLib.roll
			// background.
			ticker=-1;
		}
		
		public void fadeIn()
		{
			if(fadeIn<50)
			{
				fadeIn++;
			}
		}
		
		public boolean ready()
		{
			if(fadeIn==50)
			{
				return true;
			}
			return false;
		}
		
		public void tick()
		{
			int m=(range+1)/2;
			if(speed>0)
			{
				// Moves speed/80 steps per tick, at least 1, while speed drops by one each tick:
				// speed 300 moves 3 steps.
				ticker+=Math.max(1,speed/80);
				speed--;
				ticker%=m*num;
			}
			else if(speed==0)
			{
				// At speed zero, creep one step per tick until the counter lands on a symbol
				// boundary, so the reel never stops mid-blend.
				int x=ticker%m;
				if(x==0) // Stop on image boundary
				{
					rolled=true;
				}
				else // Keep going until next image change
				{
					ticker++;
					ticker%=m*num;
				}
			}
			
			int roll1=ticker/m;
			int roll2=roll1+1;
			if(roll2>num-1) roll2=0;
			
			int x=ticker%m;
			// Cross-fade weight within a symbol: with num 8, ticker 60 and m=25 show symbol 2 at
			// 0.6 and symbol 3 at 0.4.
			alpha2=(float)x/m;
			alpha1=1-alpha2;
			
			img1=MediaLib.rolls[roll1];
			img2=MediaLib.rolls[roll2];
		}
		
		public int getResult()
		{
			return ticker/((range+1)/2);
		}
		
		public boolean isDone()
		{
			return rolled;
		}
		
		public void paintComponent(Graphics g2)
		{
			Graphics2D g=(Graphics2D)g2;
			g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
			Composite c=g.getComposite();
			
			// Nothing is drawn while the fade counter is zero or below, which hides the later
			// reels during the stagger.
			if(fadeIn>0)
			{
				if(fadeIn<50)
				{
					g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,fadeIn/50.0f));
				}
				
				g.drawImage(MediaLib.roll,0,0,null);
				if(ticker>-1)
				{
					if(alpha1>0)
					{
						if(alpha1<1)
						{
							g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,alpha1));
						}
						g.drawImage(img1,0,0,null);
					}
					
					if(alpha2>0)
					{
						if(alpha2<1)
						{
							g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,alpha2));
						}
						g.drawImage(img2,0,0,null);
					}
				}
					
				g.setComposite(c);
			}
			
		}
		
	}
	
}
