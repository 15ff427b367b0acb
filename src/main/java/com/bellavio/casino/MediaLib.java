/*
 * Static store for images, fonts and sounds, filled in two phases. loadImportant reads one
 * TrueType font from the classpath, derives every font from it and loads the window icon. load
 * then reads all sound clips and the remaining images. Sounds are addressed by the SND_ constants,
 * whose values are positions in SOUND_NAMES.
 */
package com.bellavio.casino;

import java.awt.Font;
import java.awt.image.BufferedImage;
import java.io.InputStream;

public class MediaLib {
	
	//---[ Images ]---------------------------------------------------
	public static BufferedImage 
		icon
		, gold, key
		, roll, important, logo
	;
	
	public static BufferedImage[]
		rolls
	;
	
	//---[ Fonts ]----------------------------------------------------
	public static Font
		fontNameInput
		, fontLoading
		, fontDay
		, fontMOTD
		, fontImpressum
		, fontButton
		, fontGold
		, fontName
		, fontKeygame
		, fontKeygameInfo
		, fontCasinostate
		, fontWin
		, fontT4P
	;
	
	//---[ Sound ]----------------------------------------------------
	private static SmallSound[] sounds;
	/**
	 * The order must match the SND_ constants below; each name resolves to /res/sfx/<name>.wav on
	 * the classpath.
	 */
	private static final String[] SOUND_NAMES = new String[] {
		"badluck", "booster", "button", "gambler", "jackpot", "key", 
		"shamrock", "startgamble", "win", "workover", "keyerr", "wingame", "silence"
	};
	/**
	 * Each value is an index into both SOUND_NAMES and sounds, so adding a sound means appending a
	 * name and a matching constant.
	 */
	public static final int
		SND_BADLUCK = 0
		, SND_BOOSTER = 1
		, SND_BUTTON = 2
		, SND_GAMBLER = 3
		, SND_JACKPOT = 4
		, SND_KEY = 5
		, SND_SHAMROCK = 6
		, SND_STARTGAMBLE = 7
		, SND_WIN = 8
		, SND_WORKOVER = 9
		, SND_KEYERR = 10
		, SND_WINGAME = 11
		, SND_SILENCE = 12
	;
	
	//---[ Loading ]--------------------------------------------------
	public static void loadImportant() throws Exception {
		InputStream in = MediaLib.class.getResourceAsStream("/res/segoepr.ttf");
		// The stream is closed only after the font has been fully read from it.
		Font fontBase = Font.createFont(Font.TRUETYPE_FONT, in);
		in.close();
		
		// Every font shares the one base typeface and differs only in style and point size.
		fontNameInput = fontBase.deriveFont(Font.PLAIN, 40f);
		fontLoading = fontBase.deriveFont(Font.ITALIC, 80f);
		fontDay = fontBase.deriveFont(Font.ITALIC, 80f);
		fontImpressum = fontBase.deriveFont(Font.BOLD | Font.ITALIC, 15f);
		fontButton = fontBase.deriveFont(Font.PLAIN, 30f);
		fontGold = fontBase.deriveFont(Font.PLAIN, 26f);
		fontName = fontBase.deriveFont(Font.PLAIN, 21f);
		fontMOTD = fontBase.deriveFont(Font.ITALIC, 18f);
		fontKeygame = fontBase.deriveFont(Font.PLAIN, 47f);
		fontKeygameInfo = fontBase.deriveFont(Font.ITALIC, 34f);
		fontCasinostate = fontBase.deriveFont(Font.BOLD, 40f);
		fontWin = fontBase.deriveFont(Font.BOLD, 36f);
		fontT4P = fontBase.deriveFont(Font.PLAIN, 30f);
		
		icon = Misc.loadImage("icon.png");
	}
	
	public static void load() throws Exception {
		// The array is sized from SOUND_NAMES, so each name gets exactly one slot.
		sounds = new SmallSound[SOUND_NAMES.length];
		for(int i=0;i<sounds.length;i++)
			sounds[i] = SmallSound.load("/res/sfx/" + SOUND_NAMES[i] + ".wav");
		playSound(SND_SILENCE);
		
		logo = Misc.loadImage("logo2.jpg");
		gold = Misc.loadImage("gold.png");
		key = Misc.loadImage("key.png");
		roll = Misc.loadImage("roll.png");
		important = Misc.loadImage("important.png");
		// Cuts rolls.png into 8 equal frames laid out in a single row.
		rolls = Misc.loadImages("rolls.png", 8, 1);
	}
	
	//---[ Methods ]--------------------------------------------------
	public static void playSound(int snd) {
		// Out-of-range indices and null entries are skipped silently rather than failing.
		if (snd >= 0 && snd < sounds.length && sounds[snd] != null)
			sounds[snd].play();
	}

}
