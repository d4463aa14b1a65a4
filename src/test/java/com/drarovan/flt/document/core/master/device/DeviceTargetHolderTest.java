/*
 * Checks that DeviceTargetHolder groups devices by the project whose context they are attached to.
 * A BuilderRegistry gets one EventSinkBuilder per project, holding that project's devices in the
 * order they were given. A device attached to no project adds no builder.
 */
package com.drarovan.flt.document.core.master.device;

import java.util.List;

import com.drarovan.flt.document.core.master.EventSink;

import org.junit.jupiter.api.Test;

import unnamed.BuilderRegistry;
import unnamed.SampleInstrumentDevice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Copied devices add to one builder for each project they come from. */
class DeviceTargetHolderTest {
   private static Device deviceIn(final EventSink project) {
      final Device device = SampleInstrumentDevice.create();
      device.attachAsRoot(project.getContext());
      return device;
   }

   @Test
   void devicesOfOneProjectShareABuilder() {
      // Two separate anonymous sinks count as two distinct projects even though their bodies are
      // the same and empty.
      final EventSink project = new EventSink() {
      };
      final EventSink other = new EventSink() {
      };
      final Device first = deviceIn(project);
      final Device second = deviceIn(project);
      final Device third = deviceIn(other);
      final BuilderRegistry registry = new BuilderRegistry();

      registry.collect(List.of(new DeviceTargetHolder(first), new DeviceTargetHolder(second),
         new DeviceTargetHolder(third)));

      // Three devices from two projects give two builders: the first holds first and second, and
      // the second holds third.
      assertEquals(2, registry.getBuilders().size());
      final EventSinkBuilder builder = (EventSinkBuilder) registry.getBuilders().getFirst();
      assertSame(project, builder.getTarget());
      assertEquals(List.of(first, second), builder.getDevices());
      assertEquals(List.of(third), ((EventSinkBuilder) registry.getBuilders().get(1)).getDevices());
   }

   @Test
   void aDeviceInNoProjectContributesNothing() {
      final BuilderRegistry registry = new BuilderRegistry();
      new DeviceTargetHolder(SampleInstrumentDevice.create()).contributeTo(registry);
      assertTrue(registry.getBuilders().isEmpty());
   }
}
