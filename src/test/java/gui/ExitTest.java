package gui;

import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

/** In a test JVM of its own: after exit, JavaFX cannot be started again. */
class ExitTest {

	@Test
	void exitEndsTheProgram() throws Exception {
		GameView view = new GameView();
		// Captures the JavaFX thread itself, so that the test can wait for it to end.
		Thread fxThread = GameView.fx(Thread::currentThread);
		view.fireLater("exitItem");
		fxThread.join(10_000);
		assertFalse(fxThread.isAlive());
	}
}
