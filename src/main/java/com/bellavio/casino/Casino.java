/*
 * Holds one game session's state (gold, day counter, player name, job flags and the shamrock,
 * gamble and work counters) and boots the program. The private constructor registers itself as the
 * singleton, loads fonts and the icon, has the UI build its window, loads the remaining media,
 * then starts the UI. start() resets a session to 100 gold and advances the day once. It does not
 * reset day, so a second start keeps counting from the previous value.
 */
package com.bellavio.casino;

public class Casino {

	public static final String VERSION = "1.0";
	
	public static void main(String[] args) {
		new Casino();
	}
	
	private static Casino inst;
	public static Casino get() {
		return inst;
	}
	
	/**
	 * Read by Ticker to end its loop and set by UI.onError, so one error halts all further
	 * ticking.
	 */
	public static boolean STOPPED = false;
	
	private UI ui;
	
	private int gold = 0;
	private int day = 0;
	private int shamrocks, gambles, works;
	
	private String name;
	
	private boolean casinoClosed, job1, job2;
	private int jobExtras;
	
	private Casino() {
		try {
			// Must come first because UI's constructor reads Casino.get() into its game field.
			inst = this;
			
			// Fonts and the icon must exist before the deferred frame setup in ui.init reads
			// MediaLib.icon.
			MediaLib.loadImportant();
			
			ui = UI.get();
			ui.init();
			
			MediaLib.load();
			
			ui.start();
		} catch (Exception ex) {
			ex.printStackTrace();
			// The error screen is built on the event thread through onErrorRun.
			ui.onErrorRun(ex);
		}
	}

	public void start() {
		gold = 100;
		casinoClosed = false;
		jobExtras = 0;
		shamrocks = 0;
		gambles = 0;
		works = 0;
		job1 = false;
		job2 = false;
		
		nextDay();
	}
	
	public void nextDay() {
		day++;
	}
	
	public int getGold() {
		return gold;
	}
	
	public int getDay() {
		return day;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
	
	public void addGold(int money) {
		gold += money;
	}
	
	public void closeCasino() {
		casinoClosed = true;
	}
	
	public boolean isCasinoClosed() {
		return casinoClosed;
	}
	
	public int numJobExtras() {
		return jobExtras;
	}
	
	public void addJobExtra() {
		jobExtras++;
	}
	
	/**
	 * Consumes one extra and returns true only while at least one is left; at zero nothing changes
	 * and false is returned.
	 */
	public boolean useJobExtra() {
		if(jobExtras > 0) {
			jobExtras--;
			return true;
		}
		return false;
	}

	public void buyJob1() {
		job1 = true;
	}
	
	public void buyJob2() {
		job2 = true;
	}
	
	public boolean hasJob1() {
		return job1;
	}
	
	public boolean hasJob2() {
		return job2;
	}
	
	public void buyShamrock() {
		shamrocks++;
	}
	
	public int numShamrocks() {
		return shamrocks;
	}
	
	public void plusGamble() {
		gambles++;
	}
	
	public int getGambles() {
		return gambles;
	}
	
	public void plusWorks() {
		works++;
	}
	
	public int getWorks() {
		return works;
	}
	
}
