package com.drarovan.audio.prefs;

import java.util.List;

import unnamed.PaintColor;

/** How clips and events are coloured: in their track's colour, or in their own colour from the palette. */
public class ClipColorPreference
{
   public enum Mode
   {
      TRACK,
      OWN
   }

   private final Mode mode;
   private final List<PaintColor> palette;

   public ClipColorPreference(final Mode mode, final List<PaintColor> palette)
   {
      if (mode == null || palette == null || palette.isEmpty())
         throw new IllegalArgumentException("a mode and a palette are needed");
      this.mode = mode;
      this.palette = List.copyOf(palette);
   }

   /** The palette's colour at the index (wrapping around). */
   public PaintColor paletteColor(final int index)
   {
      return palette.get(Math.floorMod(index, palette.size()));
   }

   /** The colour of an item with the colour index (-1 for none) on a track of the colour. */
   public PaintColor colorFor(final int colorIndex, final PaintColor trackColor)
   {
      return mode == Mode.OWN && colorIndex >= 0 ? paletteColor(colorIndex) : trackColor;
   }
}
