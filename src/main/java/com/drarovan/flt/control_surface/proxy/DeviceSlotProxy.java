/*
 * Presents a nested device chain to the extension API as a device slot. connectToTarget points the
 * settable name proxy at the chain's name value, keeps the chain and the editor selection of the
 * chain's device, sets the inherited device chain and then connects observers.
 * disconnectFromTarget undoes these steps in reverse, starting with the observers. selectInEditor
 * passes its work to the document thread, where the chain is selected in that editor selection if
 * the slot is still connected. The Object overloads cast and delegate to the typed methods.
 */
package com.drarovan.flt.control_surface.proxy;

import com.drarovan.extension.callback.BooleanValueChangedCallback;
import com.drarovan.extension.callback.StringValueChangedCallback;
import com.drarovan.extension.controller.api.DeviceSlot;
import com.drarovan.extension.controller.api.SettableStringValue;
import com.drarovan.flt.control_surface.values.SettableStringValueProxy;
import com.drarovan.flt.document.core.iface.TrackContext;

import unnamed.Device;
import unnamed.EditorSelection;
import unnamed.NestedDeviceChain;

public class DeviceSlotProxy extends DeviceChainProxy implements DeviceSlot {
   private final SettableStringValueProxy mNameProxy = new SettableStringValueProxy(this);
   /**
    * Editor selection of the device that holds the connected chain; it is null while disconnected,
    * which makes selectInEditor do nothing.
    */
   EditorSelection mDisplaySettings;
   protected NestedDeviceChain mNestedDeviceChain;

   public DeviceSlotProxy(ControlSurfaceObject object, String s) {
      super(object, s);
   }

   @Override
   public Class getTargetType() {
      return NestedDeviceChain.class;
   }

   protected TrackContext getDocumentFromTarget(NestedDeviceChain deviceSlot) {
      return deviceSlot.getDocument();
   }

   @Override
   protected String getAutomaticNotificationPrefix() {
      return "Slot";
   }

   @Override
   protected String getName() {
      // Needs a connected target, since mNestedDeviceChain is null otherwise.
      return this.mNestedDeviceChain.getName();
   }

   @Override
   public SettableStringValue name() {
      return this.mNameProxy;
   }

   @Override
   public void addNameObserver(int i, String s, StringValueChangedCallback stringValueChangedCallback) {
      // After reporting the deprecation it still registers the observer on mNameProxy, so older
      // callers keep working.
      this.deprecated(1, 2, "Use name() instead");
      this.mNameProxy.addValueObserver(i, s, stringValueChangedCallback);
   }

   @Override
   public void selectInEditor() {
      this.exec(this::doSelectInEditor);
   }

   private void doSelectInEditor() {
      assert this.verify(this.isDocumentThread());

      // The target can disconnect between exec and this run, which is why both fields are checked;
      // the notification appears only when a selection is actually made.
      if(this.mNestedDeviceChain != null && this.mDisplaySettings != null) {
         this.mDisplaySettings.select(this.mNestedDeviceChain);
         this.showSelectionNotification();
      }

   }

   @Override
   public void addIsSelectedInEditorObserver(BooleanValueChangedCallback holder) {
      this.addObserver(new DeviceSlotSelectionObserver(this, this.getControlSurface(), holder));
   }

   protected void connectToTarget(NestedDeviceChain deviceSlot) {
      Device device = deviceSlot.getDevice();
      this.mNameProxy.setTarget(deviceSlot.getNameValue());
      this.mNestedDeviceChain = deviceSlot;
      this.mDisplaySettings = device.getEditorSelection();
      this.setDeviceChain(deviceSlot.getDeviceChain());
      // Observers connect last so they find the name, selection and chain already set;
      // DeviceSlotSelectionObserver reads mDisplaySettings when it builds its attribute.
      this.connectObservers(deviceSlot);
   }

   protected void disconnectFromTarget(NestedDeviceChain deviceSlot) {
      // Observers disconnect first, while the selection and chain they use are still set.
      this.disconnectObservers(deviceSlot);
      this.setDeviceChain(null);
      this.mNameProxy.clearTarget();
      this.mDisplaySettings = null;
      this.mNestedDeviceChain = null;
   }

   protected NestedDeviceChain getNestedDeviceChain() {
      return this.mNestedDeviceChain;
   }

   @Override
   protected TrackContext getDocumentFromTarget(Object o) {
      return getDocumentFromTarget((NestedDeviceChain) o);
   }

   @Override
   protected void disconnectFromTarget(Object o) {
      disconnectFromTarget((NestedDeviceChain) o);
   }

   @Override
   protected void connectToTarget(Object o) {
      connectToTarget((NestedDeviceChain) o);
   }
}
