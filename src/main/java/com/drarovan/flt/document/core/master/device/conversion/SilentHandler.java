/*
 * A Handler that rejects a null converter at construction yet keeps no reference to it, and whose
 * handle body is empty.
 */
package com.drarovan.flt.document.core.master.device.conversion;

import com.drarovan.ramona.core.Handler;
import com.drarovan.ramona.core.HandlerEvent;

import java.util.Objects;

class SilentHandler extends Handler {
   SilentHandler(AbstractDeviceConverter converter) {
      Objects.requireNonNull(converter);
   }

   // Ignores every event.
   @Override
   protected void handle(HandlerEvent event) {
   }
}
