/*
 * Keeps a name, fixed at construction, that the component reports through getName.
 */
package com.drarovan.flt.document.core.master.device;

import com.drarovan.flt.document.core.iface.NamedComponent;

import java.util.Objects;

import unnamed.LookupContext;

/** The modules of a first-release grid device. */
public abstract class GridModules extends LookupContext implements NamedComponent {
   private final String name;

   protected GridModules(final String name) {
      // Rejects a null name with NullPointerException, so getName never returns null.
      this.name = Objects.requireNonNull(name);
   }

   @Override
   public String getName() {
      return name;
   }
}
