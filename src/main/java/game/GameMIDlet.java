/*
 * Shows a full-screen menu as soon as the MIDlet is constructed and, when startGame is called,
 * switches the display to a game canvas run on its own top-priority thread. Pause, resume and
 * destroy callbacks reach that canvas only after a game has started.
 */
package game;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import unnamed.GameCanvas;
import unnamed.MenuCanvas;

public class GameMIDlet extends MIDlet {
	public static final int[] keyCodes = { 20, 17, 75 };
	public static final int[] keyValues = { 10599, 11740, 10091 };

	public GameCanvas gameCanvas;
	public MenuCanvas menuCanvas;

	public GameMIDlet() {
		this.showMenu();
	}

	public void showMenu() {
		this.menuCanvas = new MenuCanvas(this, true);
		this.menuCanvas.setFullScreenMode(true);
		Display.getDisplay(this).setCurrent(this.menuCanvas);
	}

	public void startGame() {
		this.gameCanvas = new GameCanvas(this);
		Display.getDisplay(this).setCurrent(this.gameCanvas);
		Thread gameThread = new Thread(this.gameCanvas);
		// Favours the game loop over other threads.
		gameThread.setPriority(Thread.MAX_PRIORITY);
		gameThread.start();
	}

	public void startApp() throws MIDletStateChangeException {
		// startApp also runs at first launch, when the constructor has already made the menu
		// current, so only an existing game needs resuming.
		if (this.gameCanvas != null)
			this.gameCanvas.resume();
	}

	public void pauseApp() {
		// the game canvas only exists once a game has been started from the menu
		if (this.gameCanvas != null)
			this.gameCanvas.pause();
	}

	public void destroyApp(boolean unconditional)
			throws MIDletStateChangeException {
		if (this.gameCanvas != null) {
			this.gameCanvas.stop();
			this.gameCanvas.release();
		}
		// Cleared so later lifecycle callbacks find no canvas to act on.
		this.gameCanvas = null;
	}
}
