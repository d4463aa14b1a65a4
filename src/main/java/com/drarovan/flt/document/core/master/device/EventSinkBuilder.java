/*
 * Gathers the devices copied from one project under a registry key made of
 * DeviceTargetHolder.class and that project, so each project's devices collect in one builder. The
 * first device fixes the project; each later device must share it and must not already be present,
 * and assertions are the only check of this.
 */
package com.drarovan.flt.document.core.master.device;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.drarovan.flt.document.core.master.EventSink;

import unnamed.BuilderRegistry;

/** Collects the copied devices of one project (event sink), in the order they were added. */
class EventSinkBuilder implements BuilderRegistry.Builder {
   private final EventSink target;
   private final List<Device> devices = new ArrayList<>();

   EventSinkBuilder(final Device first) {
      // The project comes from the first device, which is also the first entry, so the list is
      // never empty.
      target = first.getProject();
      devices.add(first);
   }

   @Override
   public BuilderKey getKey() {
      // Builds a new key object on each call from the same two parts: the holder class and the
      // project.
      return new BuilderKey(DeviceTargetHolder.class, target);
   }

   public EventSink getTarget() {
      return target;
   }

   public void addDevice(final Device device) {
      assert unnamed.Checks.check(device.getProject() == target && !devices.contains(device));
      devices.add(device);
   }

   public List<Device> getDevices() {
      // A read-only view backed by the live list, so devices added later show up in it.
      return Collections.unmodifiableList(devices);
   }
}
