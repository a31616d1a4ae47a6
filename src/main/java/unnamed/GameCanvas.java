/*
 * A separate thread runs the loop, which adds one to the frame count and redraws an off-screen
 * image about every 50 ms while not paused. Paint copies that image to the screen. Drawing and
 * paint both lock the canvas, so a half-drawn frame is never shown.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/** The game screen: its loop advances the count of frames played and draws it off screen. */
public class GameCanvas extends Canvas implements Runnable {
	public volatile int frames;
	private Image buffer;
	/**
	 * These are volatile because pause, resume and stop set them from other threads than the loop.
	 */
	private volatile boolean paused, stopped;

	public GameCanvas(MIDlet midlet) {
		buffer = Image.createImage(getWidth(), getHeight());
	}

	public void run() {
		while (!stopped) {
			synchronized (this) {
				// Stop is checked again under the lock, so a stop that lands after the while test
				// skips the frame.
				if (!paused && !stopped) {
					frames++;
					Graphics g = buffer.getGraphics();
					g.setColor(0);
					g.fillRect(0, 0, getWidth(), getHeight());
					g.setColor(0xFFFFFF);
					g.drawString("Frame " + frames, 0, 0, Graphics.TOP | Graphics.LEFT);
					repaint();
				}
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
			}
		}
	}

	protected synchronized void paint(Graphics g) {
		// This is null once release has run.
		if (buffer != null)
			g.drawImage(buffer, 0, 0, Graphics.TOP | Graphics.LEFT);
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}

	public void stop() {
		stopped = true;
	}

	/**
	 * Being synchronized, release cannot drop the image while a frame is drawn or painted.
	 */
	public synchronized void release() {
		buffer = null;
	}
}
