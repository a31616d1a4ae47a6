/*
 * Runs each of the two MIDlet classes in the headless MicroEmulator and waits for the menu. It
 * then drives keys and lifecycle calls through MIDletAccess, checking the shown canvas and its
 * public frame count. Every wait goes through await, which fails after 600 polls of 50 ms, about
 * 30 seconds.
 */
package unnamed;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import javax.microedition.lcdui.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.*;
import org.microemu.*;
import org.microemu.app.Headless;

/** Each job, for both MIDlets, as the headless emulator runs them. */
@RunWith(Parameterized.class)
public class LauncherTest {
	@Parameters(name = "{0}")
	public static Object[] midlets() {
		return new Object[] { "game.GameMIDlet", "app.launcher.MainMidlet" };
	}

	@Parameter
	public String midlet;
	private MIDletAccess access;

	@Before
	public void launch() throws Exception {
		// With the system class loader, the test's instanceof checks and casts see the same
		// classes as the MIDlet.
		Headless.main(new String[] { "--appclassloader", "system", midlet });
		access = MIDletBridge.getMIDletAccess();
		await(() -> current() instanceof MenuCanvas);
	}

	private Displayable current() {
		return access.getDisplayAccess().getCurrent();
	}

	private static void await(BooleanSupplier condition) throws Exception {
		for (int i = 0; i < 600 && !condition.getAsBoolean(); i++)
			Thread.sleep(50);
		// The condition is read once more, so a timeout fails the test.
		assertTrue(condition.getAsBoolean());
	}

	/** Presses a game action's key and waits until the display has shown what that set current. */
	private void press(int gameAction) throws Exception {
		access.getDisplayAccess().keyPressed(((Canvas) current()).getKeyCode(gameAction));
		Display display = access.getDisplayAccess().getDisplay();
		boolean[] handled = { false };
		// The outer task runs after events queued before it. The inner one queues behind anything
		// the key handler scheduled, so the flag is set only after the new screen is current.
		display.callSerially(() -> display.callSerially(() -> handled[0] = true));
		await(() -> handled[0]);
	}

	private GameCanvas startGame() throws Exception {
		press(Canvas.FIRE);
		GameCanvas game = (GameCanvas) current();
		assertAdvances(game);
		return game;
	}

	private static void assertAdvances(GameCanvas game) throws Exception {
		int frames = game.frames;
		// More than two frames past the count read is required, e.g. 10 read means waiting for 13,
		// so one frame already in progress is not taken as progress.
		await(() -> game.frames > frames + 2);
	}

	@Test
	public void launchShowsMenu() {
		// Only GameMIDlet is expected to be in full-screen mode.
		assertEquals(midlet.equals("game.GameMIDlet"), access.getDisplayAccess().isFullScreenMode());
	}

	@Test
	public void fireStartsGameAndOtherKeysLeaveMenu() throws Exception {
		press(Canvas.LEFT);
		assertTrue(current() instanceof MenuCanvas);
		startGame();
	}

	@Test
	public void pauseHoldsFramesAndStartResumes() throws Exception {
		GameCanvas game = startGame();
		access.pauseApp();
		int frames = game.frames;
		Thread.sleep(1000);
		// One more frame is allowed, since a frame already past its paused check may finish.
		assertTrue(game.frames <= frames + 1);
		access.startApp();
		assertAdvances(game);
	}

	@Test
	public void destroyEndsLoopAndClearsField() throws Exception {
		startGame();
		access.destroyApp(true);
		// Waits until no thread is running GameCanvas code, meaning the run loop has returned.
		await(() -> Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
				.noneMatch(frame -> frame.getClassName().equals(GameCanvas.class.getName())));
		for (Field field : access.midlet.getClass().getFields())
			if (field.getType() == GameCanvas.class)
				assertNull(field.get(access.midlet));
		// A second destroy must not throw.
		access.destroyApp(true);
	}
}
