package pathfinding;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A graph over a map indexed [y][x], where -1 marks a wall and any other value a walkable field.
 * Routes between two fields are searched with {@link PathFinding#doAStar(Node, Node)}.
 */
public class Grid2d {
	private final double[][] map;
	private final boolean allowDiagonal;

	public Grid2d(double[][] map, boolean allowDiagonal) {
		this.map = map;
		this.allowDiagonal = allowDiagonal;
	}

	/**
	 * @return the fields from start (index 0) to goal, or null where no route exists
	 */
	public List<MapNode> findPath(int xStart, int yStart, int xGoal, int yGoal) {
		return PathFinding.doAStar(new MapNode(xStart, yStart), new MapNode(xGoal, yGoal));
	}

	/**
	 * An inner class, so each node reads its grid's map and diagonal setting; nodes from different
	 * grids are not interchangeable.
	 */
	public class MapNode implements Node<MapNode> {
		private final int x;
		private final int y;

		public MapNode(int x, int y) {
			this.x = x;
			this.y = y;
		}

		public int getX() {
			return x;
		}

		public int getY() {
			return y;
		}

		/* straight-line distance, never more than the cost of any route */
		@Override
		public double getHeuristic(MapNode other) {
			return Math.hypot(other.x - x, other.y - y);
		}

		/* 1 for a straight step, the square root of 2 for a diagonal one */
		@Override
		public double getTraversalCost(MapNode other) {
			return Math.hypot(other.x - x, other.y - y);
		}

		@Override
		public Set<MapNode> getNeighbours() {
			Set<MapNode> neighbours = new HashSet<MapNode>();
			for (int dy = -1; dy <= 1; dy++) {
				for (int dx = -1; dx <= 1; dx++) {
					boolean straight = dx == 0 || dy == 0;
					int nx = x + dx;
					int ny = y + dy;
					// Skips the field itself, takes diagonal steps only when allowed, and checks
					// bounds row by row, so rows may differ in length.
					if ((dx != 0 || dy != 0) && (straight || allowDiagonal)
							&& ny >= 0 && ny < map.length && nx >= 0 && nx < map[ny].length && map[ny][nx] != -1) {
						neighbours.add(new MapNode(nx, ny));
					}
				}
			}
			return neighbours;
		}

		@Override
		public boolean equals(Object o) {
			return o instanceof MapNode && ((MapNode) o).x == x && ((MapNode) o).y == y;
		}

		@Override
		public int hashCode() {
			// Equal fields give equal hashes, as equals requires. Some distinct fields collide,
			// such as (0, 31) and (1, 0), which costs only speed.
			return 31 * x + y;
		}
	}
}
