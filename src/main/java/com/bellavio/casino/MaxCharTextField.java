/*
 * A text field whose document clips inserted text so the total length never exceeds maxChars,
 * whether the text is typed or pasted.
 */
package com.bellavio.casino;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;

public class MaxCharTextField extends JTextField {

	private static final long serialVersionUID = 1L;
	
	private int maxChars;

	public MaxCharTextField(int x, int y, int w, int h, int maxChar) {
		setBounds(x, y, w, h);
		maxChars = maxChar;
		setDocument(new DefaultStyledDocument() {
			
			private static final long serialVersionUID = 1L;

			@Override
			public void insertString(int offset, String str, AttributeSet attributes) throws BadLocationException {
				// A negative limit disables clipping entirely.
				if(maxChars > -1) {
					if((getLength() + str.length()) > maxChars) {
						// If the document is already over the limit, the excess is removed and
						// nothing is inserted.
						if(getLength() > maxChars) {
							remove(maxChars, getLength() - maxChars);
							str = "";
						} else {
							// Keeps only what still fits: with a limit of 10 and 7 characters
							// present, pasting "abcdef" inserts "abc".
							str = Misc.trimString(str, maxChars - getLength());
						}
					}
				}
				super.insertString(offset, str, attributes);
			}
			
		});		
	}
	
}
