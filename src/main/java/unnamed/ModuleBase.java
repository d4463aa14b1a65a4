package unnamed;

import java.util.List;

import com.drarovan.flt.document.core.master.device.DeviceDescriptor;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

/**
 * The class descriptor of a kind of device built from components (a generated module class such as
 * "generic_module"): a {@link DeviceDescriptor} whose objects are of {@link #getModuleClass()}. Generated subclasses
 * also dispatch by id under the names that take the object as a {@link LookupContext} (or a {@link MetadataHolder});
 * here those fall back to the generic store of {@link ContextAccess}.
 */
public abstract class ModuleBase extends DeviceDescriptor {
   /** The class descriptor of all devices: the super class of the module classes, and the class of components. */
   public static final DeviceDescriptor ROOT = DeviceDescriptor.DEFAULT;

   protected ModuleBase(final String name, final int id) {
      super(name, id);
   }

   /** Sets up the class with its super class. */
   protected void initialize(final ContextAccess superClass) {
      setSuperClass(superClass);
   }

   /** The Java class of the devices of this kind. */
   public abstract Class getModuleClass();

   /** The name under which devices of this kind are listed ("device"). */
   public abstract String getDeviceTypeName();

   @Override
   public Class getObjectClass() {
      return getModuleClass();
   }

   protected void storeIntValue(final MetadataHolder holder, final int id, final int value) {
      super.storeInt(holder, id, value);
   }

   public int getIntValue(final MetadataHolder holder, final int id) {
      return super.readInt(holder, id);
   }

   public Object invokeAction(final LookupContext context, final int id, final List list) {
      return super.invokeAction((MetadataTarget) context, id, list);
   }

   protected void addChildListener(final LookupContext context, final int id, final ChildListener listener) {
      super.addChildListener((MetadataTarget) context, id, listener);
   }

   protected void removeChildListener(final LookupContext context, final int id, final ChildListener listener) {
      super.removeChildListener((MetadataTarget) context, id, listener);
   }

   protected void clearList(final LookupContext context, final int id) {
      super.clearList((MetadataTarget) context, id);
   }

   protected void insertItem(final LookupContext context, final int id, final MetadataHolder object, final int index) {
      super.insertItem((MetadataTarget) context, id, object, index);
   }

   protected void insertItemFlag(final LookupContext context, final int id, final MetadataHolder object,
                                 final int index, final boolean flag) {
      super.insertItemFlag((MetadataTarget) context, id, object, index, flag);
   }

   public int indexOfItem(final LookupContext context, final int id, final MetadataHolder object) {
      return super.findItemIndex(context, id, object);
   }

   public MetadataHolder getListItem(final LookupContext context, final int id, final int index) {
      return super.getListItem((MetadataTarget) context, id, index);
   }

   public int getListSize(final LookupContext context, final int id) {
      return super.getListSize((MetadataTarget) context, id);
   }

   public List getList(final LookupContext context, final int id) {
      return super.getList((MetadataTarget) context, id);
   }

   protected void setList(final LookupContext context, final int id, final List list) {
      super.setList((MetadataTarget) context, id, list);
   }

   protected void addReferenceListener(final LookupContext context, final int id, final ValueListener3 listener) {
      super.addReferenceListener((MetadataTarget) context, id, listener);
   }

   protected void removeReferenceListener(final LookupContext context, final int id, final ValueListener3 listener) {
      super.removeReferenceListener((MetadataTarget) context, id, listener);
   }

   public MetadataHolder getReference(final LookupContext context, final int id) {
      return super.getReference((MetadataTarget) context, id);
   }

   public void setReference(final LookupContext context, final int id, final MetadataHolder object) {
      super.setReference((MetadataTarget) context, id, object);
   }

   public void changeReference(final LookupContext context, final int id, final MetadataHolder object) {
      super.changeObject(context, id, object);
   }

   protected void storeReference(final LookupContext context, final int id, final MetadataHolder object) {
      super.storeObject(context, id, object);
   }
}
