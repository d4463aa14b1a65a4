package unnamed;

import com.drarovan.flt.document.core.master.device.ComponentEdge;

import org.jgrapht.graph.DirectedAcyclicGraph;

/**
 * The acyclic graph behind a {@link ComponentGraph}: adding an edge that would close a cycle (or a loop) fails, and
 * every change first checks that the owning graph is not write-protected.
 */
class ComponentDag extends DirectedAcyclicGraph<Object, ComponentEdge> {
   private static final long serialVersionUID = 1L;

   private final transient ComponentGraph owner;

   ComponentDag(final ComponentGraph owner, final Class<? extends ComponentEdge> edgeClass) {
      super(edgeClass);
      this.owner = owner;
   }

   @Override
   public boolean addVertex(final Object v) {
      owner.checkWritable();
      return super.addVertex(v);
   }

   @Override
   public ComponentEdge addEdge(final Object sourceVertex, final Object targetVertex) {
      owner.checkWritable();
      return super.addEdge(sourceVertex, targetVertex);
   }

   @Override
   public ComponentEdge removeEdge(final Object sourceVertex, final Object targetVertex) {
      owner.checkWritable();
      return super.removeEdge(sourceVertex, targetVertex);
   }

   @Override
   public boolean removeVertex(final Object v) {
      owner.checkWritable();
      return super.removeVertex(v);
   }
}
