package unnamed;

/**
 * A document object in which other objects are looked up by path (a device, a track, ...).
 */
public abstract class LookupContext extends com.drarovan.ramona.core.ModelObject implements ProcessingNode {

   protected LookupContext() {
   }

   public LookupContext getLookupContext() {
      return this;
   }

   public LookupContext copyAsLookupContext() {
      return (LookupContext) copy();
   }

   public LookupContext copyLookupContext() {
      return (LookupContext) copy();
   }

   // ---------------------------------------------------------------------------------------------------------------
   // As a component of a component network (see ComponentGraph); components with ports override these.

   /** The input ports of the component, or {@code null} when it has none. */
   public com.drarovan.flt.document.core.master.device.InputPorts getInputs() {
      return null;
   }

   /** The number of input port descriptions. */
   public int getInputSpecCount() {
      return 0;
   }

   /** The description of the input port with the index. */
   public NamedItem getInputSpec(final int index) {
      throw new IndexOutOfBoundsException("no input port " + index + " in " + this);
   }

   /** Whether the component is a node of its network of its own (not only through an input or output). */
   public boolean isStandalone() {
      return getInputs() != null;
   }

   /** Attaches the component to the network that is being built. */
   public void attachTo(final ComponentGraph newGraph) {
      graph = newGraph;
   }

   /** The nearest object (this one or an ancestor) of the given type, or {@code null}. */
   public Object lookup(final Class<?> type) {
      return findParent(type);
   }

   /** Whether this object or an ancestor is of the given type. */
   public boolean has(final Class<?> type) {
      return lookup(type) != null;
   }

   /** Whether the component belongs to the root (lies inside it). */
   public boolean belongsTo(final Object root) {
      return isWithin(root);
   }

   private ComponentGraph graph;

   /** The object at the path below this one, or {@code null}. */
   public com.drarovan.ramona.core.MetadataHolder lookup(final String path) {
      try {
         return com.drarovan.ramona.path.ObjectPath.parse(path).resolve(this);
      } catch (final com.drarovan.ramona.path.PathLookupException e) {
         return null;
      }
   }
}
