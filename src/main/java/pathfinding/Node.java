package pathfinding;

import java.util.Set;

public interface Node<T> {
	/* estimated remaining cost from this node to the given node */
	double getHeuristic(T other);
	/**
	 * Cost of moving directly from this node to the given neighbour.
	 */
	double getTraversalCost(T other);
	Set<T> getNeighbours();
}
