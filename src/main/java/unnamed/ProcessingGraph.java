package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jgrapht.Graphs;
import org.jgrapht.alg.shortestpath.DijkstraShortestPath;
import org.jgrapht.graph.DefaultEdge;
import org.jgrapht.graph.DirectedAcyclicGraph;

/**
 * The graph of what the audio engine runs: nodes (components, readers, lanes, ...) and dependencies (a node runs
 * after the nodes it depends on). It stays acyclic: a dependency that would close a cycle is refused. Levels: a node's
 * level is the length of the longest chain of dependencies before it, plus the base level of its scope; the nodes of
 * one level may run in parallel and share a {@link LevelSlot}.
 */
public class ProcessingGraph extends DirectedAcyclicGraph<Object, DefaultEdge> {
   private static final long serialVersionUID = 1L;

   /** The nodes of one level. */
   public static final class LevelSlot {
      private final int level;
      private final List<Object> members = new ArrayList<>();

      LevelSlot(final int level) {
         this.level = level;
      }

      public void add(final Object node) {
         if (!members.contains(node)) {
            members.add(node);
         }
      }
   }

   private final transient Map<Object, Integer> baseLevels = new HashMap<>();
   private final transient Map<Integer, LevelSlot> slots = new HashMap<>();

   public ProcessingGraph() {
      super(DefaultEdge.class);
   }

   public boolean addNode(final Object node) {
      return addVertex(node);
   }

   /** Makes {@code target} run after {@code source}; both are added if missing. */
   public DefaultEdge addDependency(final Object source, final Object target) {
      addVertex(source);
      addVertex(target);
      if (containsEdge(source, target)) {
         return getEdge(source, target);
      }
      return addEdge(source, target);
   }

   /** Whether {@code node} (directly or not) depends on {@code other}. */
   public boolean dependsOn(final Object node, final Object other) {
      if (!containsVertex(node) || !containsVertex(other) || node.equals(other)) {
         return false;
      }
      return new DijkstraShortestPath<>(this).getPath(other, node) != null;
   }

   /** Whether the node has any dependency, incoming or outgoing. */
   public boolean isLinked(final Object node) {
      return containsVertex(node) && degreeOf(node) > 0;
   }

   public void setBaseLevel(final Object scope, final int level) {
      baseLevels.put(scope, level);
   }

   /** The level that the nodes of a scope (or a single node) start at; 0 when none was set. */
   public int getBaseLevel(final Object scope) {
      return baseLevels.getOrDefault(scope, 0);
   }

   /**
    * The level of a node: the longest chain of dependencies before it, plus (with {@code includeBase}) the base
    * level registered for the node itself.
    */
   public int getLevel(final Object node, final boolean includeBase) {
      final int level = longestChainTo(node, new HashMap<>());
      return includeBase ? level + getBaseLevel(node) : level;
   }

   private int longestChainTo(final Object node, final Map<Object, Integer> memo) {
      final Integer known = memo.get(node);
      if (known != null) {
         return known;
      }
      int level = 0;
      if (containsVertex(node)) {
         for (final Object before : Graphs.predecessorListOf(this, node)) {
            level = Math.max(level, longestChainTo(before, memo) + 1);
         }
      }
      memo.put(node, level);
      return level;
   }

   public LevelSlot getLevelSlot(final int level) {
      return slots.computeIfAbsent(level, LevelSlot::new);
   }
}
