package com.drarovan.ramona.core;

import unnamed.ValueListener3;

/**
 * A listener that handles the model events it hears.
 */
public abstract class EventHandler implements ValueListener3 {

   @Override
   public void eventOccurred(final Object event) {
      if (event instanceof Event e) {
         handle(e);
      }
   }

   protected abstract void handle(Event event);
}
