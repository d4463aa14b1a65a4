/*
 * Supplies the type-info and copy accessors that a device adapter needs along its whole chain of
 * supertypes. Each get...Type method returns DeviceAdapterTypeInfo.INSTANCE through
 * getDefaultContext. Each copyAs method and clone return a copy built by the ObjectCopier
 * singleton through resolveSelf. setupDefaults is final and has an empty body.
 */
package unnamed;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.core.ObjectCopier;

public abstract class AbstractDeviceAdapter extends AutomationSectionBase implements DeviceAdapter {
   protected AbstractDeviceAdapter() {
      super();
   }

   protected final void setupDefaults() {

   }

   /**
    * Each call asks ObjectCopier for a new copy of this adapter and casts it to
    * DeviceAdapterObject.
    */
   public DeviceAdapterObject resolveSelf() {
      ObjectCopier factory = ObjectCopier.getInstance();
      return (DeviceAdapterObject)factory.copy((DeviceAdapterObject)this);
   }

   /**
    * Always the same singleton, so every type accessor below returns one shared object.
    */
   public DeviceAdapterTypeInfo getDefaultContext() {
      return DeviceAdapterTypeInfo.INSTANCE;
   }

   @Override
   public ValueTypeInfo getValueTypeInfo() {
      return this.getDefaultContext();
   }

   @Override
   public MetadataTarget copyAsMetadataTarget() {
      return this.resolveSelf();
   }

   @Override
   public AutomationSectionBaseType getAutomationSectionBaseType() {
      return this.getDefaultContext();
   }

   @Override
   public AutomationSectionBase copyAsAutomationSectionBase() {
      return this.resolveSelf();
   }

   @Override
   public AutomationLane2Type getAutomationLane2Type() {
      return this.getDefaultContext();
   }

   @Override
   public AutomationLane2 copyAsAutomationLane2() {
      return this.resolveSelf();
   }

   @Override
   public AutomationNodeType getAutomationNodeType() {
      return this.getDefaultContext();
   }

   @Override
   public AutomationNode copyAsAutomationNode() {
      return this.resolveSelf();
   }

   @Override
   public AutomationElementType getAutomationElementType() {
      return this.getDefaultContext();
   }

   @Override
   public AutomationElement copyAsAutomationElement() {
      return this.resolveSelf();
   }

   @Override
   public AutomationItemType getAutomationItemType() {
      return this.getDefaultContext();
   }

   @Override
   public AutomationItem copyAsAutomationItem() {
      return this.resolveSelf();
   }

   @Override
   public DocumentNodeType getDocumentNodeType() {
      return this.getDefaultContext();
   }

   @Override
   public DocumentNode copyAsDocumentNode() {
      return this.resolveSelf();
   }

   @Override
   public DocumentObjectType getDocumentObjectType() {
      return this.getDefaultContext();
   }

   @Override
   public DocumentObject copyAsDocumentObject() {
      return this.resolveSelf();
   }

   @Override
   public MetadataHolder copyAsMetadataHolder() {
      return this.resolveSelf();
   }

   @Override
   public ContextAccessor getContextAccessor() {
      return this.getDefaultContext();
   }

   /**
    * Returns an ObjectCopier copy rather than calling Object.clone, and declares no
    * CloneNotSupportedException.
    */
   @Override
   public Object clone() {
      return this.resolveSelf();
   }
}
