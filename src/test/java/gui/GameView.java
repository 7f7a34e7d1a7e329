package gui;

import static org.junit.jupiter.api.Assertions.fail;

import gamelogic.GameEvents;
import gamelogic.Ghosts;
import gamelogic.MainCharacter;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.event.Event;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.canvas.Canvas;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.DialogPane;
import javafx.scene.control.MenuItem;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.stage.Stage;
import javafx.stage.Window;

/**
 * Test fixture: the game's view loaded and shown as {@link Main} does, with its frame timer
 * stopped so that each test runs the controller's own frames one at a time.
 */
class GameView {
	/** The controller's ghosts, in the order they leave the house. */
	static final String[] GHOSTS = {"ghostRed", "ghostPink", "ghostBlue", "ghostOrange"};

	final FXMLLoader loader = new FXMLLoader(Main.class.getResource("JAPC.fxml"));
	final JAPCController controller;
	final Stage stage;

	GameView() {
		stage = fx(() -> {
			Parent root = loader.load();
			// The timer is stopped before the stage is shown, so frames run only when a test calls
			// tick.
			loader.<JAPCController>getController().mainGameTimer.stop();
			Stage window = new Stage();
			window.setScene(new Scene(root));
			window.show();
			return window;
		});
		controller = loader.getController();
		// gameScore is static and outlives a view, so each test starts from zero.
		JAPCController.gameScore = 0;
	}

	/** Runs work on the JavaFX thread, started once per test JVM, and waits for its result. */
	static <T> T fx(Callable<T> work) {
		try {
			// setImplicitExit(false) keeps the JavaFX thread alive when a test closes its last
			// window, so later tests in the same JVM can still use it.
			Platform.startup(() -> Platform.setImplicitExit(false));
		} catch (IllegalStateException alreadyStarted) {
			// started by an earlier call
		}
		FutureTask<T> task = new FutureTask<>(work);
		Platform.runLater(task);
		try {
			// Waits at most 20 seconds. An exception thrown by the work fails the test, with that
			// exception as the cause.
			return task.get(20, TimeUnit.SECONDS);
		} catch (ExecutionException e) {
			throw new AssertionError(e.getCause());
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Runs the controller's frame n times. */
	void tick(int n) {
		fx(() -> {
			for (int i = 0; i < n; i++) {
				controller.mainGameTimer.handle(0);
			}
			return null;
		});
	}

	/** Clicks Start, runs the frame that plays the intro, then lets the ghosts out. */
	void startGame() throws InterruptedException {
		fx(() -> {
			((Button) node("btnStart")).fire();
			controller.mainGameTimer.handle(0);
			return null;
		});
		introEnds();
	}

	/** Waits for the intro to end and runs the frame that lets the ghosts out. */
	void introEnds() throws InterruptedException {
		// Polls every 20 ms, up to 500 times, which allows about 10 seconds for the intro to
		// report done.
		for (int i = 0; i < 500 && !"done".equals(fx(controller.audio::getIntroSongStatus)); i++) {
			Thread.sleep(20);
		}
		tick(1);
	}

	/** Fires a menu item without waiting, as its alert blocks until it is closed. */
	void fireLater(String menuItemId) {
		Platform.runLater(() -> ((MenuItem) node(menuItemId)).fire());
	}

	void press(KeyCode key) {
		fx(() -> {
			Event.fireEvent(this.<Canvas>node("canvas"), new KeyEvent(KeyEvent.KEY_PRESSED, "", "", key, false, false, false, false));
			return null;
		});
	}

	@SuppressWarnings("unchecked")
	<T> T node(String id) {
		return (T) loader.getNamespace().get(id);
	}

	/** A private field of the controller, such as the game objects initialize() creates. */
	@SuppressWarnings("unchecked")
	<T> T field(String name) {
		try {
			return (T) declared(name).get(controller);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	void setField(String name, Object value) throws ReflectiveOperationException {
		declared(name).set(controller, value);
	}

	private static Field declared(String name) throws ReflectiveOperationException {
		Field field = JAPCController.class.getDeclaredField(name);
		// The controller's fields are private; setAccessible lets the tests read and write them.
		field.setAccessible(true);
		return field;
	}

	MainCharacter hero() {
		return field("myCharacter");
	}

	GameEvents events() {
		return field("gameEvents");
	}

	/** The ghost named ghostRed, ghostPink, ghostBlue or ghostOrange. */
	Ghosts ghost(String name) {
		return field(name);
	}

	/** Keeps all four ghosts in WAIT, so that only what a test sets up moves. */
	void stopGhosts() {
		for (String name : GHOSTS) {
			ghost(name).setGhostMode(Ghosts.GhostModes.WAIT);
		}
	}

	/** Puts the ghost in the given mode on field (x, y), at the pixels Ghosts uses for it. */
	static void place(Ghosts ghost, Ghosts.GhostModes mode, int x, int y) {
		ghost.setGhostMode(mode);
		ghost.setCurrentGhostGridX(x);
		ghost.setCurrentGhostGridY(y);
		// Field x maps to pixel (x - 3) * 20 - 2 and y to y * 20 - 6, so field (16, 23) gives
		// (258, 454).
		ghost.setGhostPixX((x - 3) * 20 - 2);
		ghost.setGhostPixY(y * 20 - 6);
	}

	/** Waits for the alert that is showing, returns its header and presses its OK button. */
	static String closeAlert() throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			// Searched on the JavaFX thread, which owns the window list.
			DialogPane pane = fx(() -> Window.getWindows().stream()
					.map(window -> window.getScene().getRoot())
					.filter(root -> root instanceof DialogPane)
					.map(root -> (DialogPane) root)
					.findFirst().orElse(null));
			if (pane != null) {
				return fx(() -> {
					((Button) pane.lookupButton(ButtonType.OK)).fire();
					return pane.getHeaderText();
				});
			}
			Thread.sleep(20);
		}
		// fail always throws; returning its result lets the method type-check.
		return fail("no alert was shown");
	}

	void close() {
		fx(() -> {
			stage.close();
			return null;
		});
	}
}
