/*
 * Checks the item list of a Device subclass whose items are NestedChainSend layers. Inserts made
 * between beginUpdate and endUpdate give one change notification, and inserted layers point back
 * to the device while removed ones lose that link. Selecting one layer's mixer channel dims the
 * others after a refresh. The deep and flat walks visit a layer before the device it holds.
 */
package com.drarovan.flt.document.core.master.device;

import java.util.ArrayList;
import java.util.List;

import com.drarovan.ramona.core.MetadataHolder;

import org.junit.jupiter.api.Test;

import unnamed.Operation;
import unnamed.ValueListener3;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** A layer device keeps its nested chains in order, removes them in one batch, and dims unselected layers. */
class ChainListTest {
   /** A device whose items are layers; a batch removal takes the layers out. */
   private static final class LayerDevice extends Device {
      @Override
      public MetadataHolder getContents() {
         return null;
      }

      @Override
      protected Operation createOperation(final List items) {
         // The operation casts each item to NestedChainSend, so a list holding anything else fails
         // with ClassCastException when the operation executes.
         return new Operation() {
            @Override
            public String getName() {
               return "Remove Layers";
            }

            @Override
            public void execute() {
               for (final Object item : items) {
                  removeItem((NestedChainSend) item);
               }
            }
         };
      }
   }

   @Test
   void insertsAndRemovesLayersInOneBatch() {
      final LayerDevice device = new LayerDevice();
      final List<Object> changes = new ArrayList<>();
      // The cast picks the listener type for the method reference; each notification on
      // ITEMS_MEMBER adds one entry to changes.
      device.addMemberListener(ChainList.ITEMS_MEMBER, (ValueListener3) changes::add);

      final NestedChainSend first = NestedChainSend.create();
      // The key given here, 36, is the value getKey reports after insertion.
      final NestedChainSend second = NestedChainSend.create(36);
      device.beginUpdate();
      device.insertItem(first, 0);
      device.insertItem(second, 1);
      device.endUpdate();

      assertEquals(1, changes.size(), "structure changes inside a batch are notified once");
      assertEquals(List.of(first, second), device.getItems());
      assertSame(device, first.getChainList());
      assertSame(device, second.baseDevice());
      assertEquals(36, second.getKey());

      device.removeItems(List.of(first));
      assertEquals(List.of(second), device.getItems());
      assertNull(first.getChainList());
   }

   @Test
   void selectingALayerDimsTheOthers() {
      final LayerDevice device = new LayerDevice();
      final NestedChainSend first = NestedChainSend.create();
      final NestedChainSend second = NestedChainSend.create();
      device.addItem(first, false);
      device.addItem(second, false);

      first.getMixerChannel().setSelected(true);
      // The dim state is read only after scheduleRefresh, so the assertions expect the dimming to
      // be applied by the time this call returns.
      device.scheduleRefresh();

      assertFalse(first.getMixerChannel().isDimmed());
      assertTrue(second.getMixerChannel().isDimmed());
   }

   @Test
   void aLayerDeviceListsItsLayersAndTheirDevices() {
      final LayerDevice outer = new LayerDevice();
      final LayerDevice inner = new LayerDevice();
      final NestedChainSend layer = NestedChainSend.create();
      layer.getDeviceList().add(inner);
      outer.addItem(layer, false);

      final List<Object> seen = new ArrayList<>();
      // The deep walk gives the layer and then inner, the device in the layer's device list; the
      // flat walk with these flags gives the same two, each wrapped by ChainEntries.of.
      outer.forEachItemDeep(seen::add);
      assertEquals(List.of(layer, inner), seen);
      final List<Object> flat = new ArrayList<>();
      outer.forEachItemFlat(flat::add, false, true);
      assertEquals(List.of(unnamed.ChainEntries.of(layer), unnamed.ChainEntries.of(inner)), flat);
   }
}
