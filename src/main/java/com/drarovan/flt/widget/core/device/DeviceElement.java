package com.drarovan.flt.widget.core.device;

import unnamed.ChildWindow;
import unnamed.ElementSource;

/** An element of a device view shown in one of its rows (a parameter, say). */
public abstract class DeviceElement extends ChildWindow {
   private final ElementSource source;
   private final int row;

   protected DeviceElement(final ElementSource source, final int row) {
      assert unnamed.Checks.check(source != null && row >= 0);
      this.source = source;
      this.row = row;
   }
}
