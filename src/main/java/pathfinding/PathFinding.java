/*
 * Runs A* search between two nodes of any graph whose nodes implement Node, ordering the open
 * queue by f score, the best known cost from the start plus the heuristic. Predecessor links in
 * from rebuild the path once the goal is polled; null means the open set ran dry.
 */
package pathfinding;

import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;

public class PathFinding {
	public static <T extends Node<T>> List<T> doAStar(T start, T goal) {
		List<T> result = null;
		
		Map<T, T> from = new HashMap<T, T>();
		
		result = new LinkedList<T>();

		Map<T, Double> g_score = new HashMap<T, Double>();
		Map<T, Double> f_score = new HashMap<T, Double>();
		
		PriorityQueue<T> openSet = new PriorityQueue<T>(11, new Comparator<T>() {
			@Override
			public int compare(T node1, T node2) {
				// The f score is read at each comparison, so a queued node's score may change only
				// after it is removed.
				return Double.compare(f_score.get(node1), f_score.get(node2));
			}
		});
		
		Set<T> closedSet = new HashSet<T>();

		g_score.put(start, 0.0);
		f_score.put(start, start.getHeuristic(goal));
		
		openSet.offer(start);

		while(!openSet.isEmpty()) {
			T current = openSet.poll();
			
			if (current.equals(goal)) {
				/* reconstruct path */
				while(current != null) {
					result.add(0, current);
					// The start has no predecessor, so this yields null and ends the loop with the
					// list ordered start first.
					current = from.get(current);
				}
				return result;
			}
			
			closedSet.add(current);
			
			for (T neighbour : current.getNeighbours()) {
				if (closedSet.contains(neighbour)) {
					continue;
				}
				
				double tentativeGScore = g_score.get(current) + current.getTraversalCost(neighbour);
				
				boolean isOpen = openSet.contains(neighbour);
				
				// The short-circuit skips reading g_score for a node not yet queued, which has no
				// entry there.
				if (!isOpen || tentativeGScore < g_score.get(neighbour)) {
					g_score.put(neighbour, tentativeGScore);
					f_score.put(neighbour, tentativeGScore + neighbour.getHeuristic(goal));
					
					/* re-insert so the queue picks up the new f score */
					if (isOpen) {
						openSet.remove(neighbour);
					}
					
					openSet.offer(neighbour);
					
					from.put(neighbour, current);
				}
			}
		}
		
		/* no path to goal */
		return null;
	}
}
