package com.drarovan.graphics.render_commands;

import com.drarovan.graphics.Gradient;
import com.drarovan.graphics.RecordedShape;
import unnamed.PaintColor;

import java.util.Map;
import java.util.TreeMap;

/** A path or gradient recorded in the renderer under a handle, drawn again by handle. */
public class RecordedPath extends RenderCommandBase implements PathHandle, RecordedShape, Gradient, com.drarovan.graphics.LinearGradient
{
   public RecordedPath(final RenderContext2 context)
   {
      super(context);
   }

   /** The colour stops of a gradient, by offset (0 to 1). */
   private final TreeMap<Double, PaintColor> stops = new TreeMap<>();

   @Override
   public void addStop(final double offset, final PaintColor color)
   {
      stops.put(Math.max(0.0, Math.min(1.0, offset)), color);
   }

   /** The colour stops added so far, by offset. */
   public Map<Double, PaintColor> getStops()
   {
      return java.util.Collections.unmodifiableMap(stops);
   }

   @Override
   public void release()
   {
      dispose();
   }
}
