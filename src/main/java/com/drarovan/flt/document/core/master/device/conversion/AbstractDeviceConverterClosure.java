/*
 * Wraps a completion listener so that the converter's mappings are set up once an asynchronous
 * task ends, whether it succeeded or failed, before the outcome is passed on.
 */
package com.drarovan.flt.document.core.master.device.conversion;

import com.drarovan.base.async.CompletionListener;

import java.util.Objects;

class AbstractDeviceConverterClosure implements CompletionListener {
   final AbstractDeviceConverter completer;
   final CompletionListener delegate;

   AbstractDeviceConverterClosure(AbstractDeviceConverter outer, AbstractDeviceConverter converter, CompletionListener listener) {
      this.completer = converter;
      this.delegate = listener;
      Objects.requireNonNull(outer);
   }

   @Override
   public void taskCompleted() {
      this.completer.setUpMappings();
      // A null listener is allowed, and the mappings are still set up.
      if (this.delegate != null) {
         this.delegate.taskCompleted();
      }
   }

   @Override
   public void onFailure(Exception e) {
      this.completer.setUpMappings();
      if (this.delegate != null) {
         this.delegate.onFailure(e);
      }
   }
}
