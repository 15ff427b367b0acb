/*
 * A JLabel with centred text whose bounds and font are set in the constructor, and which turns on
 * text antialiasing before every paint.
 */
package com.bellavio.casino;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class AALabel extends JLabel {

	private static final long serialVersionUID = 1L;
	
	public AALabel(int x, int y, int w, int h, String text, Font font) {
		super(text, SwingConstants.CENTER);
		setBounds(x, y, w, h);
		setFont(font);
	}
	
	@Override
	protected void paintComponent(Graphics g) {
		((Graphics2D) g).setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		// The hint is set first, so the text that super draws uses it.
		super.paintComponent(g);
	}
	
}
