/*
 * Builds a button for null-layout panels, with absolute bounds, the shared button font (so
 * MediaLib.loadImportant must have run), a light gray raised bevel and the listener attached.
 */
package com.bellavio.casino;

import java.awt.Color;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;

public class GameButton extends JButton {

	private static final long serialVersionUID = 1L;
	
	public GameButton(int x, int y, int w, int h, String text, ActionListener listener) {
		super(text);
		setFont(MediaLib.fontButton);
		setBounds(x, y, w, h);
		setBackground(Color.LIGHT_GRAY);
		setBorder(BorderFactory.createRaisedBevelBorder());
		addActionListener(listener);
	}
	
}
