/*
 * Supplies a remote element's type information and cloning. Every type accessor returns the
 * RemoteElementType singleton, and every clone override returns the duplicate made by toCore.
 */
package unnamed;

public abstract class AbstractRemoteElement extends RemoteElementBase implements RemoteElementSpec {
   protected AbstractRemoteElement() {
   }

   /**
    * Empty; subclasses have no state to set up here.
    */
   protected final void init() {
   }

   /**
    * The cast requires the runtime object to be a RemoteElement.
    */
   public RemoteElement toCore() {
      return (RemoteElement)com.drarovan.ramona.core.Cloner.get().duplicate((RemoteElement)this);
   }

   public RemoteElementType getDefaultPolicy() {
      return RemoteElementType.INSTANCE;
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
   public ElementType getElementType() {
      return this.getDefaultPolicy();
   }

   @Override
   public RemoteElementBase cloneElement() {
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
