/*
 * Static helpers for the rest of the game: sleeping, screenshots, loading images and sprite sheets
 * from /res/gfx/, angle math in radians, random numbers, colour buckets for a ratio, safe integer
 * parsing, string clipping and centred text drawing.
 */
package com.bellavio.casino;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class Misc {

	public static void sleep(long time) {
		try {
			Thread.sleep(time);
		} catch(InterruptedException ex) {
			ex.printStackTrace();
		}
	}
	
	public static void makeSS(Component component) {
        // Paints the component into a fixed 800x600 RGB image and writes it as a PNG named after
        // the current millisecond into the working directory.
        BufferedImage ssImg = new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = ssImg.createGraphics();
        component.paint(g);
        try {
	        ImageIO.write(ssImg, "png", new File("routine_" + System.currentTimeMillis() + ".png"));
        } catch(Exception ex) {
        	ex.printStackTrace();
        }
        g.dispose();
        ssImg.flush();
        System.out.println("Screenshot taken!");
	}
	
	public static BufferedImage loadImage(String path) {
		BufferedImage img = null;
		try {
			// On any failure the stack trace and path are printed and null is returned, so callers
			// get null instead of an exception.
			InputStream in = Misc.class.getResourceAsStream("/res/gfx/" + path);
			img = ImageIO.read(in);
			in.close();
		} catch(Exception ex) {
			ex.printStackTrace();
			System.err.println("\tpath: " + path);
		}
		return img;
	}
	
	public static BufferedImage[] loadImages(String path, int w, int h) {
		BufferedImage src = loadImage(path);
		BufferedImage[] imgs = new BufferedImage[w * h];
		
		// Tile size uses integer division, so leftover pixels are dropped; an 800x100 sheet split
		// 8 by 1 gives 100x100 tiles.
		int sx = src.getWidth(null) / w, sy = src.getHeight(null) / h;
		for(int x=0;x<w;x++) {
			for(int y=0;y<h;y++) {
				BufferedImage img = new BufferedImage(sx, sy, BufferedImage.TYPE_INT_ARGB);
				Graphics2D g = img.createGraphics();
				
				g.drawImage(src, 0, 0, sx, sy, sx * x, sy * y, sx * x + sx, sy * y + sy, null);
				
				g.dispose();
				// Row-major order: tile (x, y) is stored at y*w+x, so in one row tile 3 comes from
				// x pixels 300 to 400.
				imgs[y * w + x] = img;
			}
		}
		
		src.flush();
		return imgs;
	}
	
	public static double positionsToRotation(double x1, double y1, double x2, double y2) {
		if(x1 == x2 && y1 == y2)
			return 0;
		
		double slope = (y2 - y1) / (x2 - x1);
		
		// atan alone covers only the right half, so PI is added when the target lies to the left:
		// (0,0) to (-1,0) yields PI. Results fall in (-PI/2, 3PI/2).
		if(x2 < x1)
			return Math.PI + Math.atan(slope);
		else
			return Math.atan(slope);
	}
	
	public static double getAngle(double angle1, double angle2) {
		return normalizeRotation(angle2 - angle1);
	}
	
	public static double normalizeRotation(double rotation) {
		double temp = rotation % (Math.PI * 2);
		// Java's % keeps the sign of the dividend, so a negative remainder is shifted up by 2PI:
		// -PI/2 becomes 3PI/2.
		return rotation < 0 ? (Math.PI * 2) + temp : temp;
	}
	
	public static double rotateStep(double rotation, double target, double step) {
		// Forward and backward distances are both in [0, 2PI), and the smaller one picks the
		// direction.
		double angleForward = getAngle(rotation, target), angleBackward = getAngle(target, rotation);
		boolean mode = angleForward < angleBackward;
		// Clamps the step so it never overshoots: from 0 toward PI/2 with step 2, the returned
		// step is PI/2.
		if(angleForward < step || angleBackward < step)
			step = mode ? angleForward : angleBackward;
		step *= mode ? 1f : -1f;
		return step;
	}
	
	public static int getRandomInt(int max) {
		// Returns a value in [0, max).
		return (int) (Math.random() * max);
	}
	
	public static boolean getRandomBool() {
		if(getRandomInt(2) == 0)
			return true;
		return false;
	}
	
	public static double getDistance(double x1, double y1, double x2, double y2) {
		double dX = x2 - x1;
		double dY = y2 - y1;
		return Math.sqrt(dX * dX + dY * dY);
	}
	
	public static Color getColorByPercentage(int hp, int maxHP) {
		// Buckets the ratio into tenths: 45 of 100 gives 4, which is orange. Ratios of 110% or
		// more and negative ratios land in default and give gray.
		switch((int)(10 * ((float) hp / maxHP))) {
			case 0: case 1: case 2:
				return Color.RED;
			case 3: case 4: case 5:
				return Color.ORANGE;
			case 6: case 7: case 8:
				return Color.YELLOW;
			case 9: case 10:
				return Color.GREEN;
			default:
				return Color.GRAY;
		}
	}

	public static int getAsInt(String str, int defaultValue) {
		try {
			// A null or non-numeric string also raises NumberFormatException, so both yield
			// defaultValue.
			return Integer.parseInt(str);
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}
	
	public static String trimString(String input, int maxChars) {
		return input.length() > maxChars ? input.substring(0, maxChars) : input;
	}
	
	public static void drawCenteredString(String s, int offx, int offy, int w, int h, Graphics2D g) {
		FontMetrics fm = g.getFontMetrics();
		int x = offx + (w - fm.stringWidth(s)) / 2;
		// Centres the text box of ascent plus descent inside h; adding the ascent turns the top
		// edge into the baseline that drawString expects.
		int y = offy + (fm.getAscent() + (h - (fm.getAscent() + fm.getDescent())) / 2);
		g.drawString(s, x, y);
	}
	
}
