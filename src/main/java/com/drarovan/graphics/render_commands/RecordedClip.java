package com.drarovan.graphics.render_commands;

import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.graphics.ClipRegion;

/** A clip: a rectangle, or (without one) the current path of the output. */
public final class RecordedClip implements ClipRegion
{
   private static final RecordedClip CURRENT_PATH = new RecordedClip(null);

   private final DoubleRectangle rectangle;
   private boolean prepared;

   private RecordedClip(final DoubleRectangle rectangle)
   {
      this.rectangle = rectangle;
   }

   public static RecordedClip currentPath()
   {
      return CURRENT_PATH;
   }

   public static RecordedClip of(final DoubleRectangle rectangle)
   {
      return new RecordedClip(rectangle.copy());
   }

   /** The rectangle, or null for the current path. */
   public DoubleRectangle getRectangle()
   {
      return rectangle;
   }

   /** Freezes the clip before it is sent. */
   void prepare()
   {
      prepared = true;
   }
}
