/*
 * Singleton descriptor for VST2 plugin device references, named vst2_plugin_device_reference with
 * id 691. It registers one extra int field, vst_device_id, after the base fields, and supplies a
 * plugin_devices object list as the child list field; both parameters are created on first use and
 * cached in static fields. Integer reads and writes arrive through the DocumentObject and
 * DocumentElement overrides, which cast to Vst2DeviceReferenceObject. The typed overloads then
 * switch on field id and pass unknown ids to the superclass.
 */
package com.drarovan.flt.document.core.master;

import java.util.List;

import com.drarovan.flt.document.core.master.device.PluginDeviceDescriptor;
import com.drarovan.ramona.core.DocumentElement;
import com.drarovan.ramona.core.DocumentObject;

import unnamed.IntParameter;
import unnamed.ObjectListParameter;
import unnamed.ReferenceStrength;

public class Vst2PluginDeviceReference extends DeviceReferenceDescriptor {
   static final boolean assertionsDisabled = !Vst2PluginDeviceReference.class.desiredAssertionStatus();
   public static final Vst2PluginDeviceReference INSTANCE = new Vst2PluginDeviceReference();
   private static IntParameter vstDeviceId = null;
   private static ObjectListParameter pluginDevices = null;

   private Vst2PluginDeviceReference() {
      super("vst2_plugin_device_reference", 691);
   }

   @Override
   public void registerFields() {
      this.collectFields(DeviceReferenceDescriptor.FIELDS);
   }

   @Override
   protected void collectFields(List fields) {
      super.collectFields(fields);
      this.addField(this.getVstDeviceId(), fields);
      this.setAttribute("not_engine", Boolean.TRUE);
   }

   @Override
   public void finishRegistration() {
      super.finishRegistration();
   }

   @Override
   public Class getInstanceClass() {
      return Vst2DeviceReferenceObject.class;
   }

   protected Vst2DeviceReferenceObject createDevice() {
      return new Vst2DeviceReferenceObject();
   }

   @Override
   public boolean isAbstractType() {
      return false;
   }

   public IntParameter getVstDeviceId() {
      if (vstDeviceId == null) {
         // The bounds span the full int range.
         vstDeviceId = new IntParameter("vst_device_id", 3156, INSTANCE, null, 264, Integer.MIN_VALUE, Integer.MAX_VALUE);
      }

      if (!assertionsDisabled && !Checks.check(vstDeviceId != null)) {
         throw new AssertionError();
      } else {
         return vstDeviceId;
      }
   }

   @Override
   public ObjectListParameter getChildListField() {
      if (pluginDevices == null) {
         pluginDevices = new ObjectListParameter("plugin_devices", 3159, INSTANCE, PluginDeviceDescriptor.INSTANCE, ReferenceStrength.SHARED, "plugin_device", 0, null, 392);
      }

      if (!assertionsDisabled && !Checks.check(pluginDevices != null)) {
         throw new AssertionError();
      } else {
         return pluginDevices;
      }
   }

   /**
    * Field id 0 is rejected under assertions. Only vst_device_id is handled here, and it is
    * written straight into the object's index field.
    */
   protected void setValue(Vst2DeviceReferenceObject object, int fieldId, int value) {
      if (!assertionsDisabled && !Checks.check(object != null)) {
         throw new AssertionError();
      } else if (!assertionsDisabled && !Checks.check(fieldId != 0)) {
         throw new AssertionError();
      } else {
         switch(fieldId) {
         // vst_device_id
         case 3156:
            object.index = value;
            break;
         default:
            super.setValue((DocumentObject)object, fieldId, value);
         }

      }
   }

   public int getValue(Vst2DeviceReferenceObject object, int fieldId) {
      if (!assertionsDisabled && !Checks.check(object != null)) {
         throw new AssertionError();
      } else if (!assertionsDisabled && !Checks.check(fieldId != 0)) {
         throw new AssertionError();
      } else {
         switch(fieldId) {
         // Id 14 is answered from getBaseIntValue, but setValue has no case for it, so writes to
         // id 14 go to the superclass.
         case 14:
            return object.getBaseIntValue();
         // vst_device_id
         case 3156:
            return object.getIndex();
         default:
            return super.getValue((DocumentObject)object, fieldId);
         }
      }
   }

   /**
    * The generic overrides cast to Vst2DeviceReferenceObject and forward to the typed overloads;
    * any other object type throws ClassCastException.
    */
   @Override
   protected void setValue(DocumentObject object, int fieldId, int value) {
      this.setValue((Vst2DeviceReferenceObject)object, fieldId, value);
   }

   @Override
   public int getValue(DocumentObject object, int fieldId) {
      return this.getValue((Vst2DeviceReferenceObject)object, fieldId);
   }

   @Override
   protected void setElementValue(DocumentElement element, int fieldId, int value) {
      this.setValue((Vst2DeviceReferenceObject)element, fieldId, value);
   }

   @Override
   public int getElementValue(DocumentElement element, int fieldId) {
      return this.getValue((Vst2DeviceReferenceObject)element, fieldId);
   }

   @Override
   protected DocumentObject createInstance() {
      return this.createDevice();
   }
}
