/*
 * A daemon thread that drives the game at 50 ticks per second, running each tick on the Swing
 * event thread and waiting for it to finish. It exits once stopIt is called or Casino.STOPPED is
 * set; both are checked before and after every tick.
 */
package com.bellavio.casino;

import javax.swing.SwingUtilities;

public class Ticker extends Thread {

	private Runnable run;
	private boolean stopped;
	
	public Ticker(Runnable run) {
		this.run = run;
		stopped = false;
		setName("Game Ticker");
		setDaemon(true);
		// The thread starts from the constructor, so creating a Ticker is enough to begin ticking.
		start();
	}
	
	public void stopIt() {
		stopped = true;
	}

	private Runnable runner = new Runnable() {
		@Override
		public void run() {
			if (stopped)
				return;
			Ticker.this.run.run();
		}
	};
	
	@Override
	public void run() {
		// 20 ms per tick expressed in nanoseconds.
		final long shouldTime = (1000 / 50) * 1000000;
		final long startTime = System.nanoTime();
		long ticks = 0;
		long lastTime = shouldTime;
		
		while (true) {
			ticks++;
			
			if (stopped || Casino.STOPPED)
				return;
			
			try {
				// invokeAndWait blocks until the tick finishes, so ticks never overlap or pile up
				// on the event thread.
				SwingUtilities.invokeAndWait(runner);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			if (stopped || Casino.STOPPED)
				return;
			
			// averages the time left until the next tick with the previous value to smooth the rate
			long sleepTime = (ticks * shouldTime - (System.nanoTime() - startTime) + lastTime) / 2;
			lastTime = sleepTime;
			// Converts nanoseconds to milliseconds; when the loop is behind schedule the result is
			// not positive and the sleep is skipped.
			if ((sleepTime /= 1000000) > 0)
				Misc.sleep(sleepTime);
		}
	}

}
