package com.drarovan.flt.widget.core.timeline;

import com.drarovan.base.geom.DoublePoint;

import java.util.HashMap;
import java.util.Map;

import unnamed.ButtonSet;
import unnamed.MenuRole;
import unnamed.PaintColor;
import unnamed.ResizableItem;

/**
 * A timeline widget of a clip editor: it shows the content of one clip (the active clip), snaps edited times to its
 * grid while quantizing is on (Shift held lets times go free), and has the colours of its theme by name.
 */
public class TimelineWidget extends TimelineView
{
   private final Map<String, PaintColor> colors = new HashMap<>();

   public TimelineWidget(final TimelineContext timeline)
   {
      super(timeline);
      colors.put("Beat Marker Color", PaintColor.MARKER);
      colors.put("Grid Color", PaintColor.GRID);
      colors.put("Selection Color", PaintColor.SELECTION);
   }

   public boolean isQuantizeEnabled()
   {
      return true;
   }

   /** The time at the point (widget pixels). */
   public double xToTime(final DoublePoint point)
   {
      return xToTime(point.getX());
   }

   /** The time snapped to the grid while quantizing, unless Shift is held. */
   public double snapTime(final double time, final ButtonSet buttons, final MenuRole modifiers)
   {
      if (modifiers != null && modifiers.isShift())
         return time;
      return snapTime(time);
   }

   /** The clip whose content is edited, or null. */
   public ResizableItem getActiveClip()
   {
      return null;
   }

   /** The height (pixels) of the track the content is shown in. */
   public long getTrackHeight()
   {
      return getHeight();
   }

   /** Pixels at the window's scale for a length in layout pixels. */
   public long scale(final long length)
   {
      return Math.round(length * pixelScale());
   }

   /** The theme's colour of the name ("Beat Marker Color"), or the foreground colour for names it does not have. */
   public PaintColor getColor(final String name)
   {
      return colors.getOrDefault(name, PaintColor.FOREGROUND);
   }

   public void requestRepaint()
   {
      invalidate();
   }
}
