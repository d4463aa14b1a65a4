/*
 * Checks how a ChainContainerDevice chooses its active chain: none when it is empty, and the same
 * chain object while other chains are inserted or removed before it. It also checks that a new
 * device reading saved hooks gets the same chains, selection mode and selection. The labels helper
 * reads the entries of the device's INDEX preset so the list can be compared as text.
 */
package com.drarovan.flt.document.core.master.device;

import java.util.ArrayList;
import java.util.List;

import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.flt.document.core.iface.InvalidPresetIdentifierException;
import com.drarovan.ramona.core.Engine;

import org.junit.jupiter.api.Test;

import unnamed.ComponentHost;
import unnamed.IndexControl;
import unnamed.ListEntry;
import unnamed.SelectionMode;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

/** A chain selector plays one of its chains; the active chain follows insertions and removals. */
class ChainContainerDeviceTest {
   private static ChainContainerDevice newDevice() {
      final ChainContainerDevice device = ChainContainerDevice.create();
      // Attaching each device as a root of a new engine gives every test its own device state, so
      // nothing carries over between tests.
      device.attachAsRoot(new Engine(null));
      return device;
   }

   private static NestedChainSend named(final String name) {
      final NestedChainSend chain = NestedChainSend.create();
      chain.setName(name);
      return chain;
   }

   private static List<String> labels(final ChainContainerDevice device) {
      final List<String> result = new ArrayList<>();
      // The INDEX preset is cast to IndexControl, and the labels come back in the order of the
      // model builder's entries.
      final IndexControl index = (IndexControl) indexPreset(device);
      for (final ListEntry entry : index.modelBuilder().getEntries()) {
         result.add(entry.getLabel());
      }
      return result;
   }

   private static Object indexPreset(final ChainContainerDevice device) {
      try {
         return device.getPreset("INDEX");
      } catch (final InvalidPresetIdentifierException e) {
         // Turning the checked exception into an AssertionError lets the helper be called inside
         // expressions, and a missing INDEX preset then fails the test.
         throw new AssertionError(e);
      }
   }

   @Test
   void anEmptySelectorHasNoActiveChain() {
      final ChainContainerDevice device = newDevice();
      assertNull(device.getActiveChain());
      // With no chains the index list still holds one entry, "Empty", and the device has no GAIN
      // preset.
      assertEquals(List.of("Empty"), labels(device));
      assertThrows(InvalidPresetIdentifierException.class, () -> device.getPreset("GAIN"));
   }

   @Test
   void theActiveChainFollowsInsertionsAndRemovals() {
      final ChainContainerDevice device = newDevice();
      final NestedChainSend bass = named("Bass");
      final NestedChainSend lead = named("Lead");
      final NestedChainSend pad = named("Pad");

      device.addChain(bass);
      assertSame(bass, device.getActiveChain());
      device.addChain(lead);
      device.selectIndex(1);
      assertSame(lead, device.getActiveChain());

      // Inserting Pad at index 0 moves Lead from index 1 to 2, so the selection has to follow the
      // chain itself; the labels number entries from 1 as "n - name".
      device.insertChain(pad, 0);
      assertSame(lead, device.getActiveChain(), "inserting before the active chain keeps it active");
      assertEquals(List.of("1 - Pad", "2 - Bass", "3 - Lead"), labels(device));

      // Removing Pad moves Lead back to index 1 and leaves Bass and Lead in that order.
      device.removeChains(List.of(pad));
      assertSame(lead, device.getActiveChain(), "removing a chain before the active one keeps it active");
      assertEquals(List.of(bass, lead), device.getChains());
   }

   @Test
   void savedHooksRestoreTheChains() throws InvalidDocumentException {
      final ChainContainerDevice source = newDevice();
      source.addChain(named("Clean"));
      source.addChain(named("Drive"));
      source.setSelectionMode(SelectionMode.SELECT_KNOB);
      source.selectChain(1);
      // The hooks hold two chains, the SELECT_KNOB mode and the selection of index 1, and
      // readHooks has to restore all of them on a separate device.
      final ComponentHost hooks = source.createHooks(null);

      final ChainContainerDevice copy = newDevice();
      copy.readHooks(hooks, null);

      assertEquals(2, copy.getChainCount());
      assertEquals("Drive", copy.getChain(1).getName());
      assertEquals(SelectionMode.SELECT_KNOB, copy.getSelectionMode());
      assertEquals("Drive", copy.getActiveChain().getName());
   }
}
