/*
 * Sells items for the gold held in UI.game. checkButtons recomputes the shamrock price label and
 * which buttons are shown and enabled from current gold and holdings; it runs on init and after
 * every click, so the screen reflects the latest purchase. Each purchase goes through tryPay,
 * which deducts the price only when gold covers it, and the mafia payment ends the game through
 * UI.onWin.
 */
package com.bellavio.casino.screens;

import com.bellavio.casino.AALabel;
import com.bellavio.casino.GameButton;
import com.bellavio.casino.MediaLib;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class ShopScreen extends Screen implements ActionListener
{
	private static final long serialVersionUID=1;
	private GameButton buttonExtras=new GameButton(100,0,600,60,"Buy job booster (200 LD)",this);
	private GameButton buttonJob1;
	private GameButton buttonJob2;
	private GameButton buttonShamrock;
	private GameButton buttonMafia;
	private GameButton buttonLeave;
	
	public ShopScreen()
	{
		add(buttonExtras);
		
		AALabel label=new AALabel(100,80,600,60,"Missing feature :(",MediaLib.fontButton);
		label.setForeground(Color.LIGHT_GRAY);
		add(label);
		
		buttonJob1=new GameButton(100,80,600,60,"Buy additional job (1,000 LD)",this);
		add(buttonJob1);
		
		label=new AALabel(100,160,600,60,"Missing feature :(",MediaLib.fontButton);
		label.setForeground(Color.LIGHT_GRAY);
		add(label);
		
		buttonJob2=new GameButton(100,160,600,60,"Buy additional job (2,000 LD)",this);
		add(buttonJob2);
		
		buttonShamrock=new GameButton(100,240,600,60,"",this);
		add(buttonShamrock);
		
		buttonMafia=new GameButton(100,320,600,60,"PAY MAFIA DEBT (1,000,000 LD)",this);
		buttonMafia.setForeground(Color.RED);
		add(buttonMafia);
		
		JLabel icon=new JLabel(new ImageIcon(MediaLib.important));
		icon.setBounds(700,67,100,300);
		add(icon);
		
		buttonLeave=new GameButton(225,440,350,60,"Leave shop",this);
		add(buttonLeave);
	}
	
	public void init()
	{
		super.init();
		checkButtons();
	}
	
	private void checkButtons()
	{
		int gold=UI.game.getGold();
		int extras=UI.game.numJobExtras();
		int shamrocks=UI.game.numShamrocks();
		
		// The shamrock price rises by 10 per shamrock owned: none owned costs 10, three owned cost
		// 40.
		buttonShamrock.setText("Buy shamrock ("+(10*(1+shamrocks))+" LD)");
		
		// The booster button is shown only while no booster is owned.
		buttonExtras.setVisible(extras==0);
		buttonJob1.setVisible(!UI.game.hasJob1());
		buttonJob2.setVisible(!UI.game.hasJob2());
		buttonJob1.setVisible(false);
		buttonJob2.setVisible(false);
		
		buttonExtras.setEnabled(gold>=200);
		buttonJob1.setEnabled(gold>=1000);
		buttonJob2.setEnabled(gold>=2000);
		buttonShamrock.setEnabled(gold>=10*(1+shamrocks));
		buttonMafia.setEnabled(gold>=1000000);
	}
	
	public void deinit()
	{
		super.deinit();
	}
	
	/**
	 * Returns false without touching gold when it falls short, so callers grant the item only on
	 * true; a successful payment also refreshes the shown gold.
	 */
	public boolean tryPay(int sum)
	{
		int gold=UI.game.getGold();
		if(gold>=sum)
		{
			UI.game.addGold(-sum);
			UI.updateGold();
			return true;
		}
		return false;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		Object source=e.getSource();
		if(source==buttonExtras)
		{
			if(tryPay(200))
			{
				UI.game.addJobExtra();
				MediaLib.playSound(MediaLib.SND_BOOSTER);
			}
		}
		else if(source==buttonJob1)
		{
			if(tryPay(1000))
			{
				UI.game.buyJob1();
			}
		}
		else if(source==buttonJob2)
		{
			if(tryPay(2000))
			{
				UI.game.buyJob2();
			}
		}
		else if(source==buttonShamrock)
		{
			// The price is recomputed from the current count, matching the label that checkButtons
			// set.
			if(tryPay(10*(1+UI.game.numShamrocks())))
			{
				UI.game.buyShamrock();
				MediaLib.playSound(MediaLib.SND_SHAMROCK);
			}
		}
		else if(source==buttonMafia)
		{
			if(tryPay(1000000))
			{
				UI.onWin();
				MediaLib.playSound(MediaLib.SND_WINGAME);
			}
		}
		else if(source==buttonLeave)
		{
			UI.onShopDone();
			MediaLib.playSound(MediaLib.SND_BUTTON);
		}
		
		// Refresh after any click so prices and enabled states match the new gold.
		checkButtons();
	}
}
