/*
 * Paints one clip region as a filled rounded rectangle starting at xLeft, spanning width pixels
 * and the vertical extent of the bounds, filled with the controller's colour. The controller is
 * queried anew on each paint() call for colour, selection and name. A selected region gets an
 * opaque outline in the theme's selection colour over the fill, and a non-empty name is drawn
 * last, inside the header band at the top.
 */
package unnamed;

import com.drarovan.base.geom.IntRectangle;
import com.drarovan.flt.widget.core.timeline.TimelineContext;
import com.drarovan.flt.widget.core.timeline.TimelineLayout;
import com.drarovan.flt.widget.core.timeline.TimelineMetrics;
import com.drarovan.flt.widget.theme.ThemeResources;
import com.drarovan.graphics.Corners;
import com.drarovan.graphics.GraphicsContext;

import java.util.EnumSet;

/**
 * Paints a clip region into a row of a timeline: a rounded body in the region's colour from {@code xLeft} over its
 * width and the row's height (the bounds' top and height), with the region's name in its header and a frame when it
 * is selected. Coordinates are device pixels.
 */
public class RegionClip
{
   /**
    * One shared set of all corners, so every rounded rectangle here rounds each of its four
    * corners.
    */
   private static final EnumSet<Corners> ALL_CORNERS = EnumSet.allOf(Corners.class);

   private final GraphicsContext painter;
   private final TimelineLayout parent;
   private final TimelineContext timeline;
   private final TimelineMetrics metrics;
   private final PaintContext style;
   private final IntRectangle bounds;
   private final RegionController controller;
   private final long xLeft;
   private final int width;
   private final ThemeResources resources;

   public RegionClip(final GraphicsContext painter, final TimelineLayout parent, final TimelineContext timeline,
      final TimelineMetrics metrics, final PaintContext style, final IntRectangle bounds,
      final RegionController controller, final long xLeft, final int width, final ThemeResources resources)
   {
      assert Checks.check(painter != null);
      assert Checks.check(controller != null);
      assert Checks.check(width >= 0);
      this.painter = painter;
      this.parent = parent;
      this.timeline = timeline;
      // Null metrics fall back to TimelineMetrics.DEFAULT, so paint() never dereferences a null
      // here.
      this.metrics = metrics != null ? metrics : TimelineMetrics.DEFAULT;
      this.style = style;
      this.bounds = bounds;
      this.controller = controller;
      this.xLeft = xLeft;
      this.width = width;
      // Null resources fall back to ThemeResources.DEFAULT for the same reason.
      this.resources = resources != null ? resources : ThemeResources.DEFAULT;
   }

   public void paint()
   {
      // A zero-width or zero-height region paints nothing, not even its name; a negative height is
      // treated the same.
      if (width <= 0 || bounds.getHeight() <= 0)
         return;
      // Metric sizes are converted to device pixels before use, matching xLeft and the bounds.
      final double radius = painter.devicePixels(metrics.getCornerRadius());
      final PaintColor color = controller.getColor();
      painter.roundedRectangle(xLeft, bounds.getY(), width, bounds.getHeight(), radius, ALL_CORNERS);
      painter.setColor(color);
      painter.fill();
      if (controller.isSelected())
      {
         painter.roundedRectangle(xLeft, bounds.getY(), width, bounds.getHeight(), radius, ALL_CORNERS);
         // The frame width is raised to at least one before conversion, so a zero metric still
         // gives a frame.
         painter.setLineWidth(painter.devicePixels(Math.max(1, metrics.getFrameWidth())));
         // The selection colour is used opaque, whatever alpha the theme gives it.
         painter.setColor(resources.getSelectionColor().opaque());
         painter.stroke();
      }
      // Text is skipped for null or empty names; the body and frame are already painted by now.
      final String name = controller.getName();
      if (name != null && !name.isEmpty())
      {
         final double header = painter.devicePixels(metrics.getHeaderHeight());
         // The baseline sits three quarters down the header, capped by the row height: header 20
         // and height 12 give 12 * 0.75 = 9 below the top. The text colour is chosen against the
         // body's fill colour.
         painter.drawText(xLeft + painter.devicePixels(metrics.getLabelInset()),
            bounds.getY() + Math.min(header, bounds.getHeight()) * 0.75, name, resources.textColorOn(color));
      }
   }
}
