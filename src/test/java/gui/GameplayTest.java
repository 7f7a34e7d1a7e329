/*
 * Runs the game's own frames one at a time through GameView to check moving, eating dots and
 * energizers, power mode, touching ghosts, losing lives, game over and winning. Each test gets a
 * freshly loaded view that has been started and has waited out the intro. All four ghosts are then
 * held in WAIT, so only the ghosts a test places with GameView.place move. The window is closed
 * after each test, and the score is read from the static JAPCController.gameScore, which GameView
 * sets back to zero.
 */
package gui;

import static gui.GameView.fx;
import static gui.GameView.place;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gamelogic.DotCollector;
import gamelogic.GameEvents;
import gamelogic.Ghosts;
import gamelogic.Ghosts.GhostModes;
import gamelogic.LevelMaps;
import gamelogic.MainCharacter;

import java.util.Arrays;

import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.control.Label;
import javafx.scene.effect.BlendMode;
import javafx.scene.input.KeyCode;
import javafx.scene.paint.Color;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The main character starts on field (16, 23), with dots to its left on (15, 23) and beyond. */
class GameplayTest {
	private GameView view;
	private MainCharacter hero;
	private GameEvents events;
	private Ghosts red;

	@BeforeEach
	void startGame() throws Exception {
		view = new GameView();
		view.startGame();
		// Must follow startGame, whose last frame puts the ghosts in PREPARE; after this they stay
		// in WAIT.
		view.stopGhosts();
		hero = view.hero();
		events = view.events();
		red = view.ghost("ghostRed");
	}

	@AfterEach
	void close() {
		view.close();
	}

	private void assertField(int x, int y) {
		// Compared as one "x,y" string so that a failure shows both coordinates.
		assertEquals(x + "," + y, hero.getCurrentMainCharGridX() + "," + hero.getCurrentMainCharGridY());
	}

	private String[][] level() {
		// The live tile array of the controller's level map, indexed [y][x]; tests write "o" or
		// "." into it and the game reads the change.
		return view.<LevelMaps>field("myLevelMap").getLevel1();
	}

	@Test
	void keysMoveTheCharacterFieldByFieldWallsStopItAndTheTunnelWraps() {
		view.press(KeyCode.UP); // a wall above the start field
		view.tick(10);
		assertField(16, 23);

		view.press(KeyCode.LEFT);
		view.tick(5);
		assertField(16, 23);
		// A step takes 10 frames at 2 pixels each: field x maps to pixel (x − 3) · 20 − 6, so the
		// start field's 254 has become 244 halfway, while the field still reads 16.
		assertEquals((16 - 3) * 20 - 6 - 10, hero.getMainCharPixX());
		view.tick(5);
		assertField(15, 23);

		view.press(KeyCode.UP);
		view.tick(10);
		assertField(15, 22);
		view.press(KeyCode.LEFT); // walls to the left of rows 22 and 21: it turns on row 20
		view.tick(20);
		assertField(15, 20);
		view.tick(30);
		// 30 more frames are 3 more fields left, from 15 to 12.
		assertField(12, 20);

		view.press(KeyCode.W);
		// W steers like UP: 60 frames are 6 fields, from row 20 to row 14.
		view.tick(60);
		assertField(12, 14);
		view.press(KeyCode.A); // along the tunnel row to field 1, which leads to the other side
		view.tick(110);
		assertField(32, 14);
		// The 110 frames, 11 fields from 12 to 1, end with it on field 32 and its pixel set for
		// that field, (32 − 3) · 20 − 6 = 574.
		assertEquals((32 - 3) * 20 - 6, hero.getMainCharPixX());
	}

	@Test
	void aDotEatenAddsTenOnceAndLeavesTheMaze() {
		view.press(KeyCode.LEFT);
		view.tick(1);
		// The dot on (15, 23) scores on the first frame of the step toward it, before the
		// character has got there.
		assertEquals(10, JAPCController.gameScore);
		assertEquals("x", level()[23][15]);
		view.tick(9);
		assertEquals(10, JAPCController.gameScore);
		// Frame 11 starts the next step, toward (14, 23), and scores that dot; the 9 frames
		// between add nothing.
		view.tick(1);
		assertEquals(20, JAPCController.gameScore);
		// The score label shows the same number as text.
		assertEquals("20", view.<Label>node("labelScore").getText());
	}

	@Test
	void anEnergizerAddsFiftyAndFrightensTheGhostsForThePowerTime() {
		level()[23][15] = "o";
		view.press(KeyCode.LEFT);
		view.tick(1);
		// An energizer scores 50 and is cleared to "x" like a dot.
		assertEquals(50, JAPCController.gameScore);
		assertEquals("x", level()[23][15]);
		Ghosts orange = view.ghost("ghostOrange");
		assertEquals(GhostModes.AFRAID, orange.getGhostMode());
		int x = (int) orange.getGhostPixX() + 13;
		int y = (int) orange.getGhostPixY() + 17;
		Canvas canvas = view.node("canvas");
		// One canvas pixel inside the drawing of the orange ghost, which setup left in WAIT, must
		// come out mostly blue now that it is AFRAID.
		Color body = fx(() -> canvas.snapshot(null, null).getPixelReader().getColor(x, y));
		assertTrue(body.getBlue() > 0.4 && body.getRed() < 0.2 && body.getGreen() < 0.2, body.toString());

		// frames 2 to 349 of the power time: the frame's power mode step alone, so that no
		// ghost runs into the main character
		for (int tick = 2; tick < 350; tick++) {
			events.handlePowerMode();
		}
		// After 349 frames of power time every ghost is still afraid.
		assertEquals(GhostModes.AFRAID, red.getGhostMode());
		// The 350th step ends power mode and sends all four ghosts, those held in WAIT included,
		// to HUNT.
		events.handlePowerMode();
		assertFalse(hero.isPowerMode());
		for (String name : GameView.GHOSTS) {
			assertEquals(GhostModes.HUNT, view.ghost(name).getGhostMode(), name);
		}
	}

	@Test
	void anEnergizerStaysWhilePowerModeLasts() {
		hero.setPowerMode(true);
		hero.setPowerModeTime(100);
		level()[23][15] = "o";
		view.press(KeyCode.LEFT);
		view.tick(1);
		// With power mode on, the energizer is neither eaten nor scored; the frame only counts the
		// power time down from 100 to 99.
		assertEquals(0, JAPCController.gameScore);
		assertEquals("o", level()[23][15]);
		assertEquals(99, hero.getPowerModeTime());
	}

	@Test
	void touchingAnEatenGhostNeitherScoresNorTakesALife() {
		place(red, GhostModes.EATEN, 16, 23);
		// An EATEN ghost on the main character's own field: after a frame the score, the 3 lives
		// and the ghost's mode are unchanged.
		view.tick(1);
		assertEquals(0, JAPCController.gameScore);
		assertEquals(3, hero.getLives());
		assertEquals(GhostModes.EATEN, red.getGhostMode());
	}

	/** Lets the main character touch an AFRAID red ghost and runs frames until it is home. */
	private int eatRedAndBringItHome() {
		place(red, GhostModes.AFRAID, 16, 23);
		view.tick(1);
		// Touching an AFRAID ghost scores 200 on that frame and turns it EATEN.
		assertEquals(200, JAPCController.gameScore);
		assertEquals(GhostModes.EATEN, red.getGhostMode());
		int ticks = 1;
		// Bounded at 500 frames so that a ghost that never gets home fails the asserts below
		// instead of looping on.
		while (red.getGhostMode() == GhostModes.EATEN && ticks < 500) {
			view.tick(1);
			ticks++;
		}
		assertEquals(GhostModes.RECOVER, red.getGhostMode());
		assertEquals("16,14", red.getCurrentGhostGridX() + "," + red.getCurrentGhostGridY());
		return ticks;
	}

	@Test
	void anAfraidGhostTouchedAddsTwoHundredRunsHomeFastRecoversAndHuntsAgain() {
		// 23 fields lie between the start field and home: 230 frames at the normal speed
		assertTrue(eatRedAndBringItHome() < 150);
		view.tick(149);
		assertEquals(GhostModes.RECOVER, red.getGhostMode());
		// RECOVER lasts 150 frames from arrival: after 149 it still holds, and the 150th turns it
		// to HUNT.
		view.tick(1);
		assertEquals(GhostModes.HUNT, red.getGhostMode());
	}

	@Test
	void aGhostThatRecoversWhilePowerModeLastsIsAfraidAgain() {
		eatRedAndBringItHome();
		view.tick(149);
		hero.setPowerMode(true);
		hero.setPowerModeTime(10);
		// The frame that would end RECOVER finds power mode on and makes the ghost AFRAID rather
		// than HUNT.
		view.tick(1);
		assertEquals(GhostModes.AFRAID, red.getGhostMode());
	}

	@Test
	void aHuntingGhostTakesALifeInvertsTheColoursAndThenTheBoardIsReset() {
		view.press(KeyCode.LEFT);
		// Ten frames take the main character to (15, 23), beside the red ghost placed on (14, 23).
		view.tick(10);
		place(red, GhostModes.HUNT, 14, 23);
		view.tick(1);
		// The contact frame takes one of the 3 lives and raises the losing-life flag.
		assertEquals(2, hero.getLives());
		assertTrue(events.isPlayerIsLoosingLife());
		view.tick(1);
		GraphicsContext gc = view.field("gc");
		// The next frame draws with DIFFERENCE blending, which inverts the colours.
		assertEquals(BlendMode.DIFFERENCE, gc.getGlobalBlendMode());
		view.tick(12);
		// Twelve frames later the main character is still on (15, 23) although LEFT is held.
		assertField(15, 23);

		view.tick(1);
		// The 15th frame after contact resets the board: start field, red ghost on (16, 11) in
		// PREPARE, game events running again, lives label 2.
		assertField(16, 23);
		assertEquals("16,11", red.getCurrentGhostGridX() + "," + red.getCurrentGhostGridY());
		assertEquals(GhostModes.PREPARE, red.getGhostMode());
		assertFalse(events.isPauseSomeGameEvents());
		assertEquals("2", view.<Label>node("labelLifes").getText());
		view.tick(1);
		// One frame on, normal SRC_OVER blending is back.
		assertEquals(BlendMode.SRC_OVER, gc.getGlobalBlendMode());
	}

	@Test
	void losingTheLastLifeEndsTheGameAndTheBoardStaysStill() {
		hero.setLives(1);
		view.press(KeyCode.LEFT);
		place(red, GhostModes.HUNT, 15, 23);
		// With 1 life and red on the next field to the left, these 15 frames include the contact
		// that ends the game.
		view.tick(15);
		assertTrue(events.isGameOver());
		assertEquals(0, hero.getLives());
		double heroX = hero.getMainCharPixX();
		double redX = red.getGhostPixX();
		view.tick(30);
		assertTrue(events.isPauseSomeGameEvents());
		// 30 frames later the board is paused: neither pixel x has changed.
		assertEquals(heroX, hero.getMainCharPixX());
		assertEquals(redX, red.getGhostPixX());
	}

	@Test
	void eatingTheLastDotWinsTheGame() throws Exception {
		// a level whose only dot lies left of the start field
		String[][] level = level();
		for (String[] row : level) {
			// Arrays.asList writes through to the row array, so every "." on the level becomes
			// "x".
			Arrays.asList(row).replaceAll(tile -> tile.equals(".") ? "x" : tile);
		}
		level[23][15] = ".";
		// a second collector on the same level map, counted once already, as a new game would make
		LevelMaps levelMap = view.field("myLevelMap");
		// Set into the controller's private field by reflection.
		view.setField("myDotCollector", new DotCollector(view.controller.audio, hero, level, events, levelMap));

		view.press(KeyCode.LEFT);
		view.tick(1);
		// Eating the only dot wins on that same frame.
		assertTrue(events.isGewonnen());
		view.tick(30);
		assertTrue(events.isPauseSomeGameEvents());
		// After 30 more frames the game is paused and the main character has not left the start
		// field.
		assertField(16, 23);
	}
}
