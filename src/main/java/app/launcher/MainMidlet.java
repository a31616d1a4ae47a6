/*
 * Switches the MIDlet's display between a menu canvas and a game canvas, which startGame builds
 * and runs on its own thread. The lifecycle callbacks pass resume, pause and teardown to the game
 * canvas once one exists.
 */
package app.launcher;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import unnamed.MenuCanvas;
import unnamed.GameCanvas;

public class MainMidlet extends MIDlet {
  public GameCanvas gameScreen;
  public MenuCanvas menuScreen;

  public static final int[] primaryCodes = {
      0x00000014, 0x00000011, 0x0000004B
  };

  public static final int[] secondaryCodes = {
      0x00002967, 0x00002DDC, 0x000027AB
  };

  public MainMidlet() {
    showMenu();
  }

  public void showMenu() {
    menuScreen = new MenuCanvas(this, true);
    Display.getDisplay(this).setCurrent(menuScreen);
  }

  /**
   * Each call creates a new canvas and starts a new thread running it.
   */
  public void startGame() {
    gameScreen = new GameCanvas(this);
    Display.getDisplay(this).setCurrent(gameScreen);
    Thread gameThread = new Thread(gameScreen);
    gameThread.setPriority(Thread.NORM_PRIORITY);
    gameThread.start();
  }

  public void startApp() throws MIDletStateChangeException {
    // The game canvas stays null until startGame runs, so while the menu is showing this does
    // nothing.
    if (gameScreen != null) {
      gameScreen.resume();
    }
  }

  public void pauseApp() {
    if (gameScreen != null) {
      gameScreen.pause();
    }
  }

  public void destroyApp(boolean unconditional) throws MIDletStateChangeException {
    if (gameScreen != null) {
      gameScreen.stop();
      gameScreen.release();
      // Clearing the field makes any later lifecycle call skip the released canvas.
      gameScreen = null;
    }
  }
}
