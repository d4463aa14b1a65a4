package com.drarovan.flt.widget.core.device;

import unnamed.CellSource;
import unnamed.ChildWindow;

/** The cell of a device view that shows one port of the device (its note or its audio port). */
public class DeviceCell extends ChildWindow {
   private final CellSource source;

   public DeviceCell(final CellSource source) {
      assert unnamed.Checks.check(source != null);
      this.source = source;
   }

   public DeviceType getType() {
      return source.type();
   }
}
