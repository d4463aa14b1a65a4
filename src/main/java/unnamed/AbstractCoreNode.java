/*
 * Supplies a node slot's type information and cloning. Every type accessor returns the
 * SourceNodeType singleton, and every clone override returns a duplicate made by toCore.
 */
package unnamed;

public abstract class AbstractCoreNode extends SourceSlot implements SlotNode {
   protected AbstractCoreNode() {
   }

   /**
    * Empty; subclasses have no state to set up here.
    */
   protected final void init() {
   }

   /**
    * The cast requires the runtime object to be a SourceNode.
    */
   public SourceNode toCore() {
      return (SourceNode)com.drarovan.ramona.core.Cloner.get().duplicate((SourceNode)this);
   }

   public SourceNodeType getDefaultPolicy() {
      return SourceNodeType.INSTANCE;
   }

   @Override
   public ValueTypeInfo getTypeInfo() {
      return this.getDefaultPolicy();
   }

   @Override
   public com.drarovan.ramona.core.MetadataTarget cloneTarget() {
      return this.toCore();
   }

   @Override
   public SlotType getSlotType() {
      return this.getDefaultPolicy();
   }

   @Override
   public SourceSlot cloneSlot() {
      return this.toCore();
   }

   @Override
   public NodeType getNodeType() {
      return this.getDefaultPolicy();
   }

   @Override
   public NodeBase cloneNode() {
      return this.toCore();
   }

   @Override
   public com.drarovan.ramona.core.MetadataHolder cloneHolder() {
      return this.toCore();
   }

   @Override
   public ResetType getResetType() {
      return this.getDefaultPolicy();
   }

   @Override
   public Object clone() {
      return this.toCore();
   }
}
