package gamelogic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gui.AudioCentral;

import javafx.scene.canvas.Canvas;

import org.junit.jupiter.api.Test;

class GhostsTest {

	@Test
	void huntingRedGhostWalksTheShortestRouteToTheMainCharacterFieldByField() {
		MainCharacter hero = new MainCharacter();
		AudioCentral audio = new AudioCentral(null);
		Canvas canvas = new Canvas(560, 620);
		Ghosts[] ghosts = new Ghosts[4];
		String[] names = {"RED", "ORANGE", "PINK", "BLUE"};
		for (int i = 0; i < names.length; i++) {
			ghosts[i] = new Ghosts(names[i], canvas, canvas.getGraphicsContext2D(), hero, audio);
		}
		Ghosts red = ghosts[0];
		new GameEvents(audio, hero, red, ghosts[3], ghosts[2], ghosts[1]).initGhosts();
		red.setGhostMode(Ghosts.GhostModes.HUNT);
		double[][] walls = new LevelMaps().getLevel1AStarWallMapForGhosts();

		int x = red.getCurrentGhostGridX();
		int y = red.getCurrentGhostGridY();
		int steps = 0;
		for (int tick = 1; tick <= 300; tick++) {
			red.moveGhost();
			if (red.getCurrentGhostGridX() != x || red.getCurrentGhostGridY() != y) {
				assertEquals(1, Math.abs(red.getCurrentGhostGridX() - x) + Math.abs(red.getCurrentGhostGridY() - y));
				x = red.getCurrentGhostGridX();
				y = red.getCurrentGhostGridY();
				assertTrue(walls[y][x] != -1, x + "," + y + " is a wall");
				steps++;
				assertEquals(steps * 10, tick, "one field every 10 ticks");
			}
		}
		// from (16, 11), above the ghost house, 20 fields is the shortest way round to (16, 23)
		assertEquals("16,23", x + "," + y);
		assertEquals(20, steps);
	}
}
