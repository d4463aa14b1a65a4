package com.drarovan.graphics.render_commands;

import java.awt.Font;

import unnamed.Check;

/**
 * Changes the font that an output draws and measures text in from now on: its family, or its size (the other part
 * stays as it is).
 */
public final class FontCommand extends RenderMessage
{
   private final String family;
   private final double size;

   private FontCommand(final String family, final double size)
   {
      this.family = family;
      this.size = size;
   }

   /** Text goes on in the family, at the size it has now. */
   public static FontCommand family(final String family)
   {
      assert Check.isTrue(family != null && !family.isEmpty());
      return new FontCommand(family, Double.NaN);
   }

   /** Text goes on at the size (pixels), in the family it has now. */
   public static FontCommand size(final double size)
   {
      assert Check.isTrue(size > 0.0);
      return new FontCommand(null, size);
   }

   /** The font that text has after the command, from the one it has before. */
   public Font applyTo(final Font current)
   {
      final Font withFamily = family != null ? new Font(family, current.getStyle(), 1).deriveFont(current.getSize2D())
         : current;
      return Double.isNaN(size) ? withFamily : withFamily.deriveFont((float) size);
   }

   @Override
   public String toString()
   {
      return "FontCommand[" + (family != null ? family : "") + (Double.isNaN(size) ? "" : " " + size) + "]";
   }
}
