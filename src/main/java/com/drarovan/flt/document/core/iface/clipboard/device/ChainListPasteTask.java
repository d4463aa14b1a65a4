/*
 * Pastes a device chain target's devices onto a layer of a chain list. When run, it takes the
 * layer at the stored point's index and goes to that layer's device chain. It then passes the
 * devices there with the drop-onto and layer flags, handing the completion listener through.
 */
package com.drarovan.flt.document.core.iface.clipboard.device;

import com.drarovan.base.async.CompletionListener;

import java.util.Objects;

import unnamed.AbstractPasteTask;
import unnamed.InsertionPoint;
import unnamed.ModifierSet;
import unnamed.PasteHandler;

class ChainListPasteTask extends AbstractPasteTask<CompletionListener> {
   final AbstractDeviceChainTarget    target;
   final ChainListInsertionPoint      point;
   /**
    * Filled from the occupied flag that the caller computed.
    */
   final boolean                      dropOnto;
   final boolean                      layer;

   ChainListPasteTask(final AbstractDeviceChainTarget        instance,
                      final PasteHandler                     drumPadPasteHandler,
                      final InsertionPoint                   drumPadInsertionPoint,
                      final ModifierSet                      listModifier,
                      final ChainListInsertionPoint chainListInsertionPoint,
                      final boolean                 b,
                      final boolean                 layerCopy) {
      super(drumPadPasteHandler, drumPadInsertionPoint, listModifier);
      // This is the point as first visited, while the base class receives the possibly adjusted
      // one.
      this.point = chainListInsertionPoint;
      this.dropOnto = b;
      this.layer = layerCopy;
      this.target = Objects.requireNonNull(instance);

   }

   @Override
   protected void execute(final CompletionListener completionListener) {
      point.getItemAtIndex().getDeviceChain().pasteDevices(target.devices, dropOnto, layer, completionListener);
   }
}
