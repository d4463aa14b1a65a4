package com.drarovan.flt.document.core.iface.clipboard.module;

import java.util.Objects;

/**
 * Where modules are inserted into a module grid: the grid (the container) and the module that the insertion is
 * placed relative to ({@code null}: at the end).
 */
public final class ModuleGridInsertionPoint {
   private final Object container;
   private final Object referenceModule;

   public ModuleGridInsertionPoint(final Object container, final Object referenceModule) {
      this.container = Objects.requireNonNull(container);
      this.referenceModule = referenceModule;
   }

   public Object getContainer() {
      return container;
   }

   public Object getReferenceModule() {
      return referenceModule;
   }
}
