package com.drarovan.flt.widget.core.device;

import unnamed.ElementSource;

/** The element of a device view that shows a parameter of the device, drawn at a scale of its own. */
public class ParameterElement extends DeviceElement {
   private float scale = 1.0f;

   protected ParameterElement(final ElementSource source, final int row) {
      super(source, row);
   }

   public static ParameterElement create(final ElementSource source, final int row) {
      return new ParameterElement(source, row);
   }

   public float getScale() {
      return scale;
   }

   public void setScale(final float scale) {
      assert unnamed.Checks.check(scale > 0);
      this.scale = scale;
      invalidate();
   }
}
