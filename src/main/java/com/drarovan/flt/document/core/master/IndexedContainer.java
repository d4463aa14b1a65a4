/*
 * Device reference object that carries an integer index and exposes its children as Device values.
 * Vst2PluginDeviceReference reads the index through getIndex and writes the field directly for
 * vst_device_id. Every descriptor and context method returns that descriptor's singleton. clone,
 * resolveObject, resolveElement and resolveReference all return the result of resolveSelf.
 */
package com.drarovan.flt.document.core.master;

import java.util.List;

import com.drarovan.flt.document.core.iface.PluginDeviceReferenceView;
import com.drarovan.flt.document.core.master.device.Device;
import com.drarovan.flt.document.core.master.device.DeviceNode;
import com.drarovan.ramona.core.DocumentElement;
import com.drarovan.ramona.core.DocumentObject;
import com.drarovan.ramona.core.ObjectCloner;

import unnamed.ContextAccess;
import unnamed.ContextAccessor;

public abstract class IndexedContainer extends DeviceReference implements PluginDeviceReferenceView {
   protected int index = 0;
   static final boolean assertionsDisabled = !IndexedContainer.class.desiredAssertionStatus();

   protected IndexedContainer() {
   }

   protected final void setIndex(int index) {
      this.index = index;
   }

   /**
    * Casts this to Vst2DeviceReferenceObject before cloning, so an instance of any other subclass
    * throws ClassCastException here.
    */
   public Vst2DeviceReferenceObject resolveSelf() {
      return (Vst2DeviceReferenceObject)ObjectCloner.getInstance().cloneObject((Vst2DeviceReferenceObject)this);
   }

   public Vst2PluginDeviceReference getDescriptor() {
      return Vst2PluginDeviceReference.INSTANCE;
   }

   public int getIndex() {
      return this.index;
   }

   @Override
   public List getItems() {
      return super.getItems();
   }

   public Device getDevice(int position) {
      return (Device)super.getChild(position);
   }

   @Override
   public ContextAccess getContextAccess() {
      return this.getDescriptor();
   }

   @Override
   public DocumentElement resolveElement() {
      return this.resolveSelf();
   }

   /**
    * Narrows the superclass child to Device through getDevice; a child of another type throws
    * ClassCastException.
    */
   @Override
   public DeviceNode getChild(int position) {
      return this.getDevice(position);
   }

   @Override
   public DeviceReferenceDescriptor getReferenceDescriptor() {
      return this.getDescriptor();
   }

   @Override
   public DeviceReference resolveReference() {
      return this.resolveSelf();
   }

   @Override
   public DocumentObject resolveObject() {
      return this.resolveSelf();
   }

   @Override
   public ContextAccessor getContextAccessor() {
      return this.getDescriptor();
   }

   @Override
   public Object clone() {
      return this.resolveSelf();
   }
}
