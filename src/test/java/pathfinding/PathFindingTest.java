/*
 * Checks PathFinding.doAStar on small wall maps through Grid2d, and on a hand-built graph of Stops
 * whose costs are set directly.
 */
package pathfinding;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class PathFindingTest {
	/**
	 * Indexed [y][x] with -1 for walls; from (1, 2) the only open neighbour is (0, 2).
	 */
	private static final double[][] MAP = {
			{1, 1, 1, 1},
			{1, -1, -1, 1},
			{1, 1, -1, 1},
			{-1, -1, -1, 1},
	};

	private static String fields(List<Grid2d.MapNode> route) {
		return route.stream().map(node -> node.getX() + "," + node.getY()).collect(Collectors.joining(" "));
	}

	@Test
	void shortestRouteGoesAroundTheWalls() {
		// Without diagonals the route runs up the left column, along the top row and down the
		// right column: 10 fields, start first, goal last.
		assertEquals("1,2 0,2 0,1 0,0 1,0 2,0 3,0 3,1 3,2 3,3", fields(new Grid2d(MAP, false).findPath(1, 2, 3, 3)));
	}

	@Test
	void goalWalledOffOnEverySideHasNoRoute() {
		double[][] map = {
				{1, 1, -1, 1},
				{1, 1, -1, 1},
				{-1, -1, -1, 1},
		};
		// Column 2 and row 2 are all walls, so the goal's column cannot be reached from (0, 0).
		assertNull(new Grid2d(map, false).findPath(0, 0, 3, 0));
	}

	/** A stop on a road map: identity equality, the cost of each road as given, no estimate. */
	private static class Stop implements Node<Stop> {
		/**
		 * Each key is a neighbour, and its value the cost of the road to it.
		 */
		final Map<Stop, Double> roads = new HashMap<>();

		public double getHeuristic(Stop other) {
			return 0;
		}

		public double getTraversalCost(Stop other) {
			return roads.get(other);
		}

		public Set<Stop> getNeighbours() {
			return roads.keySet();
		}
	}

	@Test
	void aCheaperRouteFoundAfterTheGoalWasReachedStillWins() {
		Stop start = new Stop();
		Stop via = new Stop();
		Stop goal = new Stop();
		start.roads.put(goal, 10.0);
		start.roads.put(via, 1.0);
		via.roads.put(goal, 1.0);
		// The goal is first found at cost 10 straight from start; the route through via, costing
		// 2, must replace it.
		assertEquals(List.of(start, via, goal), PathFinding.doAStar(start, goal));
	}
}
