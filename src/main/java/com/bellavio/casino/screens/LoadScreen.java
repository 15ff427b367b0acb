/*
 * Shows a single 800x600 label reading Loading..., covering the whole window rather than the usual
 * screen area.
 */
package com.bellavio.casino.screens;

import com.bellavio.casino.AALabel;
import com.bellavio.casino.MediaLib;

public class LoadScreen extends Screen
{
	private static final long serialVersionUID=1;
	
	public LoadScreen()
	{
		setBounds(0,0,800,600);
		AALabel label=new AALabel(0,0,800,600,"Loading...",MediaLib.fontLoading);
		add(label);
	}
}
