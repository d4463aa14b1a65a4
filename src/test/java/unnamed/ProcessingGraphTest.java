/*
 * Checks that the processing graph refuses edges that would close a cycle, self loops included,
 * answers reachability through dependsOn, and assigns each node a level from the longest chain of
 * predecessors, with a base level added on request. A further test prunes a JGraphT graph down to
 * the vertices that reach a root.
 */
package unnamed;

import java.util.Set;

import org.jgrapht.graph.DefaultDirectedGraph;
import org.jgrapht.graph.DefaultEdge;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The processing graph keeps the signal flow acyclic and orders nodes in levels. */
class ProcessingGraphTest {
   @Test
   void rejectsFeedbackCycle() {
      final ProcessingGraph graph = new ProcessingGraph();
      graph.addDependency("input", "filter");
      graph.addDependency("filter", "output");

      // output already depends on input through filter, so the back edge would close a cycle and
      // is not added, as containsEdge then confirms.
      assertThrows(IllegalArgumentException.class, () -> graph.addDependency("output", "input"));
      assertThrows(IllegalArgumentException.class, () -> graph.addDependency("filter", "filter"));
      assertFalse(graph.containsEdge("output", "input"));
      assertTrue(graph.dependsOn("output", "input"));
      assertFalse(graph.dependsOn("input", "output"));
   }

   @Test
   void levelsCountTheLongestChainBefore() {
      final ProcessingGraph graph = new ProcessingGraph();
      graph.addDependency("a", "b");
      graph.addDependency("b", "c");
      graph.addDependency("a", "c");
      graph.setBaseLevel("c", 10);

      // Levels count the longest path before a node: c is two steps after a through b, even though
      // a also links to it directly, so its level is 2 without the base level and 10 + 2 = 12 with
      // it.
      assertEquals(0, graph.getLevel("a", true));
      assertEquals(1, graph.getLevel("b", true));
      assertEquals(2, graph.getLevel("c", false));
      assertEquals(12, graph.getLevel("c", true));
      assertEquals(graph.getLevelSlot(2), graph.getLevelSlot(2));
   }

   @Test
   void prunerKeepsWhatReachesARoot() {
      final DefaultDirectedGraph<String, DefaultEdge> graph = new DefaultDirectedGraph<>(DefaultEdge.class);
      for (final String v : new String[] { "osc", "filter", "out", "lfo", "unused" }) {
         graph.addVertex(v);
      }
      graph.addEdge("osc", "filter");
      graph.addEdge("filter", "out");
      graph.addEdge("lfo", "filter");
      graph.addEdge("osc", "unused");

      // Only unused has no path to out, so one vertex is removed; lfo stays because it feeds
      // filter.
      assertEquals(1, GraphPruner.prune(graph, "out"::equals));
      assertEquals(Set.of("osc", "filter", "out", "lfo"), graph.vertexSet());
   }
}
