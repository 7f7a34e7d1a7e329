package gamelogic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gui.AudioCentral;

import java.util.List;
import java.util.stream.Collectors;

import javafx.scene.canvas.Canvas;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The ghosts made and placed as JAPCController.initialize() does; the main character on (16, 23). */
class GhostsTest {
	private final MainCharacter hero = new MainCharacter();
	private Ghosts red, blue, pink, orange;

	@BeforeEach
	void placeGhosts() {
		AudioCentral audio = new AudioCentral(null);
		Canvas canvas = new Canvas(560, 620);
		red = new Ghosts("RED", canvas, canvas.getGraphicsContext2D(), hero, audio);
		orange = new Ghosts("ORANGE", canvas, canvas.getGraphicsContext2D(), hero, audio);
		pink = new Ghosts("PINK", canvas, canvas.getGraphicsContext2D(), hero, audio);
		blue = new Ghosts("BLUE", canvas, canvas.getGraphicsContext2D(), hero, audio);
		new GameEvents(audio, hero, red, blue, pink, orange).initGhosts();
	}

	private static String field(Ghosts ghost) {
		return ghost.getCurrentGhostGridX() + "," + ghost.getCurrentGhostGridY();
	}

	@Test
	void huntingRedGhostWalksTheShortestRouteToTheMainCharacterFieldByField() {
		red.setGhostMode(Ghosts.GhostModes.HUNT);
		double[][] walls = new LevelMaps().getLevel1AStarWallMapForGhosts();
		int x = red.getCurrentGhostGridX();
		int y = red.getCurrentGhostGridY();
		int steps = 0;
		// 300 ticks leave room for the 200 that the 20-field route takes at 10 ticks a field.
		for (int tick = 1; tick <= 300; tick++) {
			red.moveGhost();
			if (red.getCurrentGhostGridX() != x || red.getCurrentGhostGridY() != y) {
				// Exactly one field apart in x plus y: no diagonal moves and no jumps over a
				// field.
				assertEquals(1, Math.abs(red.getCurrentGhostGridX() - x) + Math.abs(red.getCurrentGhostGridY() - y));
				x = red.getCurrentGhostGridX();
				y = red.getCurrentGhostGridY();
				assertTrue(walls[y][x] != -1, x + "," + y + " is a wall");
				steps++;
				// The first step completes on tick 10 and the second on tick 20, so this holds
				// only if every step takes exactly 10 ticks.
				assertEquals(steps * 10, tick, "one field every 10 ticks");
			}
		}
		// from (16, 11), above the ghost house, 20 fields is the shortest way round to (16, 23)
		assertEquals("16,23", x + "," + y);
		assertEquals(20, steps);
	}

	/**
	 * Hunts until the ghost, once it has left its field, stands on one field for longer than a step
	 * takes: the end of its route.
	 */
	private static String routeEnd(Ghosts ghost) {
		ghost.setGhostMode(Ghosts.GhostModes.HUNT);
		String start = field(ghost);
		String end = start;
		// Ends once the ghost has left its start and then stood still for more than 10 ticks; the
		// 1000-tick limit stops a ghost that never settles.
		for (int tick = 0, still = 0; tick < 1000 && (end.equals(start) || still <= 10); tick++) {
			ghost.moveGhost();
			// Counts consecutive ticks on one field. A step takes 10 ticks, so more than 10 means
			// the ghost has stopped.
			still = field(ghost).equals(end) ? still + 1 : 0;
			end = field(ghost);
		}
		return end;
	}

	private static List<String> fields(List<int[]> nodes) {
		return nodes.stream().map(node -> node[0] + "," + node[1]).collect(Collectors.toList());
	}

	@Test
	void eachGhostHuntsTheTargetItsRuleNames() {
		LevelMaps map = new LevelMaps();
		// PINK: a dot in the main character's quadrant, here the south-west
		assertTrue(fields(map.getLevel1QuadrantNodesForGhostsSW()).contains(routeEnd(pink)));
		// BLUE: the main character itself while it is within 16 fields
		assertEquals("16,23", routeEnd(blue));

		// from the tunnel's end RED aims at the nearest column it may target
		hero.setCurrentMainCharGridX(1);
		hero.setCurrentMainCharGridY(14);
		assertEquals("4,14", routeEnd(red));
		// BLUE, now 21 fields away: a dot in the quadrant after the main character's
		hero.setCurrentMainCharGridX(4);
		hero.setCurrentMainCharGridY(29);
		assertTrue(fields(map.getLevel1QuadrantNodesForGhostsSE()).contains(routeEnd(blue)));
	}
}
