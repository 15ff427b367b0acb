/*
 * Holds a short sound fully decoded in memory. load reads a classpath resource once into its audio
 * format and raw bytes. Each play call writes those bytes to a fresh output line on its own
 * background thread.
 */
package com.bellavio.casino;

import java.io.BufferedInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.SourceDataLine;

public class SmallSound {

	private AudioFormat format;
	private byte[] data;
	
	private SmallSound(AudioFormat format, byte[] data) {
		this.format = format;
		this.data = data;
	}
	
	public static SmallSound load(String path) throws Exception {
		InputStream in = SmallSound.class.getResourceAsStream(path);
		// A missing resource fails here, with its path as the message.
		if(in == null)
			throw new FileNotFoundException(path);
		AudioInputStream audio = AudioSystem.getAudioInputStream(new BufferedInputStream(in));
		SmallSound sound = new SmallSound(audio.getFormat(), audio.readAllBytes());
		audio.close();
		return sound;
	}
	
	public void play() {
		Thread player = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					SourceDataLine line = AudioSystem.getSourceDataLine(format);
					line.open(format);
					line.start();
					line.write(data, 0, data.length);
					// drain blocks this player thread until the bytes have been played, so close
					// does not cut the sound off.
					line.drain();
					line.close();
				} catch(Exception ex) {
					// no audio output: the game goes on without sound
				}
			}
		});
		// A daemon thread, so a sound still playing does not keep the JVM alive.
		player.setDaemon(true);
		player.start();
	}
	
}
