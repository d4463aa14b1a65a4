package com.drarovan.flt.document.core.master;

import java.util.List;

import com.drarovan.flt.document.core.master.device.DeviceNode;
import com.drarovan.ramona.core.DocumentObject;

/**
 * A reference of the project to a device kind (e.g. a plug-in): the list of the devices of the project that use it,
 * held (not owned) by the list member of its class descriptor ({@link DeviceReferenceDescriptor#getChildListField()}).
 */
public abstract class DeviceReference extends DocumentObject {

   protected DeviceReference() {
   }

   /** The class descriptor, under the name this level gives it. */
   public abstract DeviceReferenceDescriptor getReferenceDescriptor();

   /** A copy of this reference. */
   public DeviceReference resolveReference() {
      return (DeviceReference) copy();
   }

   /** The devices that use the referenced kind. */
   public List getItems() {
      return getReferenceDescriptor().getChildListField().getItems(this);
   }

   public int getChildCount() {
      return getItems().size();
   }

   public DeviceNode getChild(final int position) {
      assert Checks.check(position >= 0 && position < getChildCount());
      return (DeviceNode) getItems().get(position);
   }

   /** The value of the base int member (id 14) of references. */
   public int getBaseIntValue() {
      return getReferenceDescriptor().getValue(this, DeviceReferenceDescriptor.BASE_INT_ID);
   }
}
