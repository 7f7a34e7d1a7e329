/*
 * Checks what the loaded window shows before and while a game starts, and what the About and Reset
 * menu items do, running the controller's frames by hand through GameView. Since godMode is static
 * and outlives each view, it is switched off again after every test.
 */
package gui;

import static gui.GameView.fx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gamelogic.Ghosts;
import gamelogic.Ghosts.GhostModes;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import javafx.scene.canvas.Canvas;
import javafx.scene.control.Button;
import javafx.scene.effect.Glow;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.AnchorPane;
import javafx.scene.text.Text;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ViewTest {
	private GameView view;

	@BeforeEach
	void load() {
		view = new GameView();
	}

	@AfterEach
	void close() {
		JAPCController.godMode = false;
		view.close();
	}

	@Test
	void startScreenShowsTheMazeCanvasGlowingTitleAndAStartButtonThatGrowsOnHover() {
		Canvas canvas = view.node("canvas");
		// A 560 × 620 canvas, with the title pane shown over it before Start.
		assertEquals(560, canvas.getWidth());
		assertEquals(620, canvas.getHeight());
		assertTrue(view.<AnchorPane>node("titlePane").isVisible());

		String[] letters = {"titleJ", "titleA", "titleP", "titleC"};
		// After one frame exactly one title letter glows at level 1.0; every 30 frames the glow
		// passes to the next, in the order J, A, P, C.
		view.tick(1);
		for (int lit = 0; lit < letters.length; lit++) {
			for (int letter = 0; letter < letters.length; letter++) {
				Glow glow = (Glow) view.<Text>node(letters[letter]).getEffect();
				assertEquals(letter == lit ? 1.0 : 0.0, glow.getLevel(), letters[letter]);
			}
			view.tick(30);
		}

		Button start = view.node("btnStart");
		double hovered = fx(() -> {
			// The hover handlers are called directly with a null event, and applyCss makes the
			// styled font take effect before its size is read.
			start.getOnMouseEntered().handle(null);
			start.applyCss();
			return start.getFont().getSize();
		});
		double left = fx(() -> {
			start.getOnMouseExited().handle(null);
			start.applyCss();
			return start.getFont().getSize();
		});
		// 54 while hovered, smaller once the mouse has left.
		assertEquals(54, hovered);
		assertTrue(left < hovered);
	}

	@Test
	void startHidesTheTitleThenTheGhostsLeaveTheHouseOneAfterAnotherOnceTheIntroHasEnded() throws Exception {
		AnchorPane titlePane = view.node("titlePane");
		// one run on the JavaFX thread, so that the intro's end cannot come in between
		assertTrue(fx(() -> {
			view.<Button>node("btnStart").fire();
			for (int tick = 0; tick < 5; tick++) {
				view.controller.mainGameTimer.handle(0);
			}
			titlePane.applyCss();
			// Five frames in, the title is hidden, the canvas has the focus so that key presses
			// reach it, the intro plays, game events are paused and the red ghost still waits.
			return !titlePane.isVisible() && titlePane.getScene().getFocusOwner() == view.node("canvas")
					&& view.controller.audio.getIntroSongStatus().equals("playing")
					&& view.events().isPauseSomeGameEvents()
					&& view.ghost("ghostRed").getGhostMode() == GhostModes.WAIT;
		}));

		view.introEnds();
		String[] order = GameView.GHOSTS;
		int[] left = new int[order.length];
		int[][] home = new int[order.length][];
		for (int i = 0; i < order.length; i++) {
			Ghosts ghost = view.ghost(order[i]);
			assertEquals(GhostModes.PREPARE, ghost.getGhostMode());
			// Each ghost's field once the intro has ended, to see when it first leaves it.
			home[i] = new int[] {ghost.getCurrentGhostGridX(), ghost.getCurrentGhostGridY()};
		}
		for (int tick = 1; tick <= 150; tick++) {
			view.tick(1);
			for (int i = 0; i < order.length; i++) {
				Ghosts ghost = view.ghost(order[i]);
				if (left[i] == 0 && (ghost.getCurrentGhostGridX() != home[i][0] || ghost.getCurrentGhostGridY() != home[i][1])) {
					// The first frame on which this ghost stood off its home field; 0 means it has
					// not left.
					left[i] = tick;
				}
			}
		}
		// Red leaves first, then pink, blue and orange, each on a later frame; a 0 for red fails
		// the first comparison.
		assertTrue(0 < left[0] && left[0] < left[1] && left[1] < left[2] && left[2] < left[3],
				Arrays.toString(left));
	}

	@Test
	void aMissingIntroIsLeftOutTheOtherSoundsLoadAndTheGameStartsWithoutIt(@TempDir Path workDir) throws Exception {
		// a working directory whose snd/ lacks the intro
		Path sounds = Files.createDirectories(workDir.resolve("snd"));
		for (File sound : new File("snd").listFiles()) {
			if (!sound.getName().equals("pacman_beginning.wav")) {
				Files.copy(sound.toPath(), sounds.resolve(sound.getName()));
			}
		}
		String projectDir = System.getProperty("user.dir");
		// user.dir points at the temporary directory only while AudioCentral is built, and the
		// finally puts it back even if that throws.
		System.setProperty("user.dir", workDir.toString());
		// soundFiles is static, so it is emptied first to count only this load.
		AudioCentral.soundFiles.clear();
		try {
			new AudioCentral(null);
		} finally {
			System.setProperty("user.dir", projectDir);
		}
		// Seven sound files load without the intro.
		assertEquals(7, AudioCentral.soundFiles.size());

		// the game starts without waiting for an intro, and the first dot plays its chomp
		view.press(KeyCode.LEFT);
		// LEFT pressed before Start still counts: once the game has started the red ghost prepares
		// to leave and the first dot has scored 10.
		view.startGame();
		assertEquals(GhostModes.PREPARE, view.ghost("ghostRed").getGhostMode());
		assertEquals(10, JAPCController.gameScore);
	}

	@Test
	void aboutShowsTheGamesNameAndVersion() throws Exception {
		// Fired later, since the alert blocks the JavaFX thread until closeAlert presses its OK
		// button; the header is checked at both ends.
		view.fireLater("aboutItem");
		String header = GameView.closeAlert();
		assertTrue(header.startsWith("JAPC") && header.endsWith("Version v1.1"), header);
	}

	@Test
	void resetIsNotAvailableButTheTenthPressTurnsOnGodModeAndHuntersTakeNoLife() throws Exception {
		for (int press = 1; press < 10; press++) {
			view.fireLater("resetItem");
			// Each of the first nine presses shows the not-available alert and leaves godMode off.
			assertEquals("Reset option not aviable.", GameView.closeAlert());
			assertFalse(JAPCController.godMode);
		}
		view.fireLater("resetItem");
		// The tenth press turns godMode on.
		assertEquals("Godmode now activated!", GameView.closeAlert());
		assertTrue(JAPCController.godMode);

		view.startGame();
		view.stopGhosts();
		GameView.place(view.ghost("ghostRed"), GhostModes.HUNT, 15, 23);
		view.tick(20);
		assertEquals(3, view.hero().getLives());
		// With godMode on, 20 frames beside a hunting red ghost take no life and raise no
		// losing-life flag.
		assertFalse(view.events().isPlayerIsLoosingLife());
	}
}
