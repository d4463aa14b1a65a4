package com.drarovan.ramona.core;

import unnamed.ValueListener3;

/**
 * A listener that receives the value changes it hears.
 */
public abstract class EventReceiver implements ValueListener3 {

   @Override
   public void eventOccurred(final Object event) {
      if (event instanceof ChangeEvent e) {
         onEvent(e);
      }
   }

   protected abstract void onEvent(ChangeEvent event);
}
