/*
 * Builds a component graph over three named parts and checks that connect refuses any edge that
 * would close a cycle, including a part wired to itself, while paths follow edge direction. A
 * graph made with the copy constructor keeps the same paths and refuses the same kind of edge. A
 * graph locked for writes rejects new nodes. The nested Host gives the graph its parts through
 * forEachComponent and getChannel and reports no inputs or outputs.
 */
package unnamed;

import java.util.List;
import java.util.function.Consumer;

import com.drarovan.flt.document.core.master.device.ComponentHost;
import com.drarovan.flt.document.core.master.device.ComponentScope;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** A device's component graph keeps its signal flow acyclic: a connection that closes a cycle is refused. */
class ComponentGraphTest {
   /**
    * A part carries only a name, which toString returns.
    */
   private static final class Part extends LookupContext {
      private final String name;

      Part(final String name) {
         this.name = name;
      }

      @Override
      public String toString() {
         return name;
      }
   }

   /**
    * Every part is connectable, lookup finds nothing, and the scope's lambda returns null.
    */
   private static final class Host implements ComponentHost {
      private final List<LookupContext> parts;

      Host(final List<LookupContext> parts) {
         this.parts = parts;
      }

      @Override
      public Object lookup(final Class<?> type) {
         return null;
      }

      @Override
      public List<LookupContext> getInputComponents() {
         return List.of();
      }

      @Override
      public List<LookupContext> getOutputComponents() {
         return List.of();
      }

      @Override
      public void forEachComponent(final Consumer<LookupContext> consumer) {
         parts.forEach(consumer);
      }

      @Override
      public boolean isConnectable(final LookupContext component) {
         return true;
      }

      @Override
      public LookupContext getChannel(final int index) {
         // The index goes straight into the list, so one outside it throws.
         return parts.get(index);
      }

      @Override
      public ComponentScope getScope() {
         return () -> null;
      }
   }

   @Test
   void refusesAConnectionThatClosesACycle() throws CycleException {
      final Part osc = new Part("osc");
      final Part filter = new Part("filter");
      final Part out = new Part("out");
      final ComponentGraph graph = new ComponentGraph(new Host(List.of(osc, filter, out)));
      for (final Part part : List.of(osc, filter, out)) {
         // Each part is new to the graph, so addNode returns true.
         assertTrue(graph.addNode(part));
      }
      graph.connect(osc, filter);
      graph.connect(filter, out);

      // out to osc would close the chain osc, filter, out, and the exception names out as its
      // source.
      final CycleException cycle = assertThrows(CycleException.class, () -> graph.connect(out, osc));
      assertEquals(out, cycle.getSource());
      // filter to filter is a cycle of a single edge.
      assertThrows(CycleException.class, () -> graph.connect(filter, filter));
      // Paths follow edges forward only: osc reaches out, but out does not reach osc.
      assertTrue(graph.hasPath(osc, out));
      assertFalse(graph.hasPath(out, osc));

      final ComponentGraph copy = new ComponentGraph(graph);
      assertTrue(copy.hasPath(osc, out));
      // out to filter would close filter to out, which the copy kept.
      assertThrows(CycleException.class, () -> copy.connect(out, filter));
   }

   @Test
   void aWriteProtectedGraphRefusesChanges() {
      final Part a = new Part("a");
      final ComponentGraph graph = new ComponentGraph(new Host(List.of(a)));
      // After lockWrites, addNode throws IllegalStateException and the part is not added.
      graph.lockWrites();
      assertThrows(IllegalStateException.class, () -> graph.addNode(a));
      assertFalse(graph.containsNode(a));
   }
}
