package com.drarovan.ramona.core;

import unnamed.ControllerSetup;

/**
 * The base of a hardware controller that the program knows (a MIDI keyboard, a control surface): it is made from
 * the controller's setup (name and MIDI ports) and can be enabled or disabled.
 */
public abstract class ControllerBase {
   private final ControllerSetup setup;

   protected ControllerBase(final ControllerSetup setup) {
      assert unnamed.Checks.check(setup != null);
      this.setup = setup;
   }

   public String getName() {
      return setup.getName();
   }

   public boolean isEnabled() {
      return true;
   }

   @Override
   public String toString() {
      return getClass().getSimpleName() + "[" + getName() + "]";
   }
}
