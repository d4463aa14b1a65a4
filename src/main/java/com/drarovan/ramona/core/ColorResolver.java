package com.drarovan.ramona.core;

import unnamed.PaintColor;
import unnamed.ParameterDescriptor;

/**
 * Resolves the color that a member descriptor declares (its {@code "color"} attribute: a {@link PaintColor}, or a
 * color written {@code "#rrggbb"}).
 */
public final class ColorResolver {

   private ColorResolver() {
   }

   /** The color of the member, or {@code null} when it declares none. */
   public static PaintColor resolve(final ParameterDescriptor descriptor) {
      if (descriptor == null) {
         return null;
      }
      final Object color = descriptor.getAttribute("color");
      if (color instanceof PaintColor paint) {
         return paint;
      }
      if (color instanceof String text && text.matches("#[0-9a-fA-F]{6}")) {
         final int rgb = Integer.parseInt(text.substring(1), 16);
         return new PaintColor((rgb >> 16 & 0xFF) / 255f, (rgb >> 8 & 0xFF) / 255f, (rgb & 0xFF) / 255f);
      }
      return null;
   }
}
