/*
 * Shows one prompt, and on the FIRE game action calls startGame on the MIDlet that made it. Every
 * other key is ignored.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

import app.launcher.MainMidlet;
import game.GameMIDlet;

/** The menu: its one entry, started with FIRE, is the game of the MIDlet that made it. */
public class MenuCanvas extends Canvas {
	private MIDlet midlet;

	public MenuCanvas(MIDlet midlet, boolean flag) {
		this.midlet = midlet;
	}

	protected void paint(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(0xFFFFFF);
		g.drawString("FIRE: Start game", 0, 0, Graphics.TOP | Graphics.LEFT);
	}

	protected void keyPressed(int keyCode) {
		// A game action, not a raw key code, so any key mapped to FIRE works.
		if (getGameAction(keyCode) != FIRE)
			return;
		// The MIDlet must be a GameMIDlet or a MainMidlet, since any other type fails the cast.
		if (midlet instanceof GameMIDlet)
			((GameMIDlet) midlet).startGame();
		else
			((MainMidlet) midlet).startGame();
	}
}
