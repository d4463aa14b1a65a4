/*
 * Gives a node one copy-based identity and one default kind, and maps every accessor interface
 * onto one of those two. Methods returning an element view (metadata target, node, handle, holder,
 * clone) all go through ramonaSelf, and methods returning a kind or context view all go through
 * defaultKind, so overriding either one changes every accessor that depends on it.
 */
package unnamed;

public abstract class AbstractRamonaNode2 extends RamonaNode implements NodeDescriptor {
   protected AbstractRamonaNode2() {
   }

   protected final void finishInit() {
   }

   public RamonaElement ramonaSelf() {
      // Casting this to RamonaElement throws ClassCastException unless the concrete subclass also
      // is a RamonaElement; each call asks ElementCopier for a new copy.
      return (RamonaElement)com.drarovan.ramona.core.ElementCopier.instance().copy((RamonaElement)this);
   }

   public NodeKind defaultKind() {
      return NodeKind.DEFAULT;
   }

   @Override
   public ContextAccess getContextAccess() {
      return this.defaultKind();
   }

   @Override
   public com.drarovan.ramona.core.MetadataTarget getMetadataTarget() {
      return this.ramonaSelf();
   }

   @Override
   public KindDescriptor getKindDescriptor() {
      return this.defaultKind();
   }

   @Override
   public RamonaNode getNode() {
      return this.ramonaSelf();
   }

   @Override
   public KindInfo getKindInfo() {
      return this.defaultKind();
   }

   @Override
   public ElementHandle getElementHandle() {
      return this.ramonaSelf();
   }

   @Override
   public com.drarovan.ramona.core.MetadataHolder getMetadataHolder() {
      return this.ramonaSelf();
   }

   @Override
   public ContextAccessor getContextAccessor() {
      return this.defaultKind();
   }

   /**
    * Returns ramonaSelf() instead of calling Object.clone, so no Cloneable check is involved.
    */
   @Override
   public Object clone() {
      return this.ramonaSelf();
   }
}
