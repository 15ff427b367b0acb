/*
 * Singleton that owns the window and drives the screen flow. init builds the frame on the event
 * thread and shows the load screen. start creates the ticker, every screen, both bars and the
 * fader, then fades to the logo screen. On each tick an active fade advances; at the fader's
 * climax the old screen is swapped for the next one, and when it is done the fader is removed. The
 * game callbacks update Casino and fade back to the main screen, and onError replaces everything
 * with a stack trace.
 */
package com.bellavio.casino;

import com.bellavio.casino.screens.CasinoScreen;
import com.bellavio.casino.screens.EndScreen;
import com.bellavio.casino.screens.Fader;
import com.bellavio.casino.screens.LoadScreen;
import com.bellavio.casino.screens.LogoScreen;
import com.bellavio.casino.screens.MainScreen;
import com.bellavio.casino.screens.NameScreen;
import com.bellavio.casino.screens.Screen;
import com.bellavio.casino.screens.ShopScreen;
import com.bellavio.casino.screens.WorkScreen;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

public class UI {
	
	private static UI inst;
	public static UI get() {
		if(inst == null)
			inst = new UI();
		return inst;
	}
	
	public Casino game;
	
	private JFrame win;
	private GameContent content;
	private JTextArea textBug;
	private JScrollPane scrollerBug;
	
	private Screen nextScreen, currentScreen;
	
	private LoadScreen loadScreen;
	private LogoScreen logoScreen;
	private NameScreen nameScreen;
	private MainScreen mainScreen;
	private WorkScreen workScreen;
	private ShopScreen shopScreen;
	private CasinoScreen casinoScreen;
	private EndScreen endScreen;
	
	private boolean fading;
	private Fader fader;
	
	private TopBar topBar;
	private BottomBar bottomBar;
	
	private UI() {
		// Screens reach this instance through this static field, so it is set before any screen is
		// built.
		Screen.UI = this;
		game = Casino.get();
	}
	
	public void init() {
		// All component creation here runs later, on the event thread.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				textBug = new JTextArea();
				textBug.setEditable(false);
				scrollerBug = new JScrollPane(textBug);
				scrollerBug.setBounds(0, 0, 800, 600);
				
				win = new JFrame("Casino " + Casino.VERSION);
				win.setIconImage(MediaLib.icon);
				win.setResizable(false);
				win.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				
				content = new GameContent();
				win.setContentPane(content);
				
				loadScreen = new LoadScreen();
				setScreen(loadScreen);
				
				win.validate();
				// pack sizes the frame to the content's preferred 800x600.
				win.pack();
				win.validate();
				win.setLocationRelativeTo(null);
				win.setVisible(true);
				
				Timer t = new Timer(1000, new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						win.pack();
					}
				});
				// Fires once, one second after showing, to pack the frame again.
				t.setInitialDelay(1000);
				t.setRepeats(false);
				t.start();
			}
		});
	}
	
	/**
	 * Removes every child, bars included; in this class it is only called from init, before the
	 * bars exist.
	 */
	public void setScreen(Screen screen) {
		content.removeAll();
		content.add(screen);
		currentScreen = screen;
		
		nextScreen = null;
	}
	
	/**
	 * Needs the fader and both bars, which only exist after start has run. Z-order puts the fader
	 * on top, then the top bar, the bottom bar and the current screen.
	 */
	public void fadeToScreen(Screen screen) {
		nextScreen = screen;
		
		content.add(fader);
		content.setComponentZOrder(fader, 0);
		content.setComponentZOrder(topBar, 1);
		content.setComponentZOrder(bottomBar, 2);
		content.setComponentZOrder(currentScreen, 3);
		fader.requestFocusInWindow();
		
		fading = true;
		fader.start();
	}
	
	public void start() {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				// The ticker thread starts at once, but its ticks run on the event thread via
				// invokeAndWait, so none runs until this block has created the fader and bars.
				new Ticker(new Runnable() {
					@Override
					public void run() {
						tick();
					}
				});
				
				logoScreen = new LogoScreen();
				nameScreen = new NameScreen();
				mainScreen = new MainScreen();
				workScreen = new WorkScreen();
				casinoScreen = new CasinoScreen();
				shopScreen = new ShopScreen();
				endScreen = new EndScreen();
				
				topBar = new TopBar();		
				content.add(topBar);
				// Both bars stay hidden until tick reveals them at later screen swaps.
				topBar.setVisible(false);
				bottomBar = new BottomBar();
				content.add(bottomBar);	
				bottomBar.setVisible(false);
				
				fader = new Fader();
				
				fadeToScreen(logoScreen);
				win.repaint();
			}
		});
	}
	
	private void tick() {
		if(fading) {
			fader.tick();
			
			if(fader.climax()) {
				// The bottom bar appears when leaving the load screen and the top bar when leaving
				// the name screen.
				if(currentScreen == loadScreen)
					bottomBar.setVisible(true);
				else if(currentScreen == nameScreen)
					topBar.setVisible(true);
				
				// The outgoing screen is deinitialised before removal, and the new one initialised
				// only after it is attached.
				currentScreen.deinit();
				
				content.remove(currentScreen);
				currentScreen = nextScreen;
				nextScreen = null;
				content.add(currentScreen);
				// Index 2 keeps the new screen below the fader and the top bar.
				content.setComponentZOrder(currentScreen, 2);
				
				currentScreen.init();
			} else if(fader.done()) {
				fading = false;
				content.remove(fader);
				// onDone fires only once the fade has fully finished and the fader is gone.
				currentScreen.onDone();
			}
			win.repaint();
		}
		
		// The current screen ticks on every tick, including during fades.
		currentScreen.tick();
	}

	private class GameContent extends JPanel {
		
		private static final long serialVersionUID = 1L;

		public GameContent() {
			// With a null layout, every child places itself with setBounds.
			setPreferredSize(new Dimension(800, 600));
			setBackground(Color.WHITE);
			setLayout(null);
		}
		
	}

	public void onErrorRun(final Exception ex) {
		// Lets code off the event thread show the error screen.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				onError(ex);
			}
		});
	}
	
	public void onError(Exception ex) {
		// Only the first error is shown; setting STOPPED also ends the Ticker loop.
		if(!Casino.STOPPED) {
			Casino.STOPPED = true;
			
			final StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			ex.printStackTrace(pw);
			pw.flush();
			String s = sw.toString();
			pw.close();
			
			textBug.setText("An unexpected error occured!\nPlease report this to the creator of the program!\n\n" + s);
			
			Container content = win.getContentPane();
			content.removeAll();
			content.add(scrollerBug);
			
			win.validate();
			win.repaint();
		}
	}
	
	public void setCursor(int cursor) {
	}
	
	public void updateGold() {
		// Gold is shown with a ",-" suffix: 100 becomes "100,-".
		topBar.labelGold.setText(game.getGold() + ",-");
	}
	
	private class TopBar extends JPanel {
		
		private static final long serialVersionUID = 1L;
		
		private AALabel labelGold, labelName;
		
		public TopBar() {
			setBackground(Color.WHITE);
			setLayout(null);
			setBounds(0, 0, 800, 70);
			
			labelGold = new AALabel(10, 10, 390, 50, "", MediaLib.fontGold);
			labelGold.setToolTipText("Ludum Dollars");
			labelGold.setHorizontalAlignment(SwingConstants.LEFT);
			labelGold.setIcon(new ImageIcon(MediaLib.gold));
			labelGold.setIconTextGap(20);
			add(labelGold);
			
			// Shows a placeholder name until onName replaces it.
			labelName = new AALabel(410, 10, 370, 50, "Mr. Nobody", MediaLib.fontName);
			labelName.setHorizontalAlignment(SwingConstants.RIGHT);
			add(labelName);
		}
		
	}
	
	private class BottomBar extends JPanel {
		
		private static final long serialVersionUID = 1L;
		
		public BottomBar() {
			setLayout(null);
			setBackground(Color.WHITE);
			setBounds(0, 570, 800, 30);
			
			AALabel label = new AALabel(0, 0, 800, 30, "2013 " + (char)169 + " by Jan Example for LD#26", MediaLib.fontImpressum);
			add(label);
		}
		
	}

	public void onName(String name) {
		topBar.labelName.setText(name);
		game.setName(name);
		// start resets gold to 100 and advances the day, so the label shows "100,-" afterwards.
		game.start();
		updateGold();
		fadeToScreen(mainScreen);
	}
	
	public void onWork() {
		fadeToScreen(workScreen);
	}

	public void onShop() {
		fadeToScreen(shopScreen);
	}

	public void onCasino() {
		fadeToScreen(casinoScreen);
	}

	public void onWorkDone(int money) {
		// Working adds its earnings before the day advances; the casino and shop callbacks change
		// no gold here.
		game.addGold(money);
		game.nextDay();
		updateGold();
		fadeToScreen(mainScreen);
	}

	public void onCasinoDone() {
		game.nextDay();
		updateGold();
		fadeToScreen(mainScreen);
	}
	
	public void onShopDone() {
		game.nextDay();
		updateGold();
		fadeToScreen(mainScreen);
	}

	public void onWin() {
		fadeToScreen(endScreen);
	}

	public void onLogo() {
		fadeToScreen(nameScreen);
	}
	
}
