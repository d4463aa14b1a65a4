/*
 * Prunes a JGraphT graph in place and returns how many vertices it removed. The predicate's roots
 * seed a breadth-first walk that runs backwards along incoming edges, and every vertex the walk
 * never reaches is removed.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import org.jgrapht.Graph;

/** Removes from a graph every vertex from which no root can be reached (components whose output goes nowhere). */
public final class GraphPruner {
   private GraphPruner() {
   }

   public static <V, E> int prune(final Graph<V, E> graph, final Predicate<V> isRoot) {
      final Set<V> keep = new HashSet<>();
      final Deque<V> pending = new ArrayDeque<>();
      for (final V v : graph.vertexSet()) {
         if (isRoot.test(v)) {
            keep.add(v);
            pending.add(v);
         }
      }
      while (!pending.isEmpty()) {
         final V v = pending.poll();
         for (final E e : graph.incomingEdgesOf(v)) {
            final V source = graph.getEdgeSource(e);
            // Set.add returns false for a vertex that is already kept, so each vertex is queued at
            // most once and cycles still end the walk.
            if (keep.add(source)) {
               pending.add(source);
            }
         }
      }
      // The list is collected before removal, so the vertex set is not changed while it is
      // streamed; with no roots, every vertex goes.
      final List<V> remove = graph.vertexSet().stream().filter(v -> !keep.contains(v)).toList();
      graph.removeAllVertices(remove);
      return remove.size();
   }
}
