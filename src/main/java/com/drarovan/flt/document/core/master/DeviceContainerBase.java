package com.drarovan.flt.document.core.master;

import com.drarovan.ramona.core.MetadataHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The base of objects that hold a list of devices; created in steps and then marked complete. */
public abstract class DeviceContainerBase extends MetadataHolder {
   private List<MetadataHolder> devices;
   private boolean creationComplete;

   protected DeviceContainerBase() {
   }

   protected final void initDeviceContainerBase() {
      devices = new ArrayList<>();
   }

   /** Resets the state that is computed from the devices. */
   protected void initializeState() {
      assert Checks.check(devices != null);
   }

   public void completeCreation() {
      assert Checks.check(devices != null);
      creationComplete = true;
   }

   public boolean isCreationComplete() {
      return creationComplete;
   }

   public List<MetadataHolder> getDevices() {
      return Collections.unmodifiableList(devices);
   }
}
