package unnamed;

import com.drarovan.base.geom.IntRectangle;
import com.drarovan.flt.widget.core.timeline.TimelineContext;
import com.drarovan.flt.widget.core.timeline.TimelineMetrics;
import com.drarovan.flt.widget.core.timeline.interaction.InteractionController;
import com.drarovan.flt.widget.theme.ThemeResources;
import com.drarovan.graphics.Corners;
import com.drarovan.graphics.GraphicsContext;

import java.util.EnumSet;

/**
 * Paints the body of a clip that can be edited on a timeline, from x {@code xLeft} over {@code width} pixels of the
 * destination's height: filled in the colour {@link #getFillColor} gives and framed in the one {@link #getFrameColor}
 * gives (the frame as wide as the metrics say, with their rounded corners). While a drag edits events (the
 * interaction controller or the paint context says so) the clip is painted highlighted, unless fast edit mode leaves it as it is. Repaints
 * asked for off the event thread are posted to it.
 */
public abstract class EditableClip
{
   private static final EnumSet<Corners> ALL_CORNERS = EnumSet.allOf(Corners.class);

   private final GraphicsContext painter;
   private final ChildWindow parent;
   private final TimelineMetrics metrics;
   private final PaintContext style;
   private final IntRectangle bounds;
   private final boolean selected;
   private final InteractionController controller;
   private final boolean fastEditMode;
   private final EventDispatcher dispatcher;
   private final long xLeft;
   private final int width;
   private final ThemeResources resources;

   protected EditableClip(final GraphicsContext painter, final ChildWindow parent, final TimelineContext timeline,
      final TimelineMetrics metrics, final PaintContext style, final IntRectangle bounds, final boolean selected,
      final InteractionController controller, final boolean fastEditMode, final EventDispatcher dispatcher,
      final long xLeft, final int width, final ThemeResources resources)
   {
      assert Checks.check(painter != null);
      assert Checks.check(parent != null);
      assert Checks.check(timeline != null);
      assert Checks.check(bounds != null);
      assert Checks.check(controller != null);
      assert Checks.check(dispatcher != null);
      this.painter = painter;
      this.parent = parent;
      this.metrics = metrics != null ? metrics : TimelineMetrics.DEFAULT;
      this.style = style;
      this.bounds = bounds;
      this.selected = selected;
      this.controller = controller;
      this.fastEditMode = fastEditMode;
      this.dispatcher = dispatcher;
      this.xLeft = xLeft;
      this.width = Math.max(0, width);
      this.resources = resources != null ? resources : ThemeResources.DEFAULT;
   }

   /** The colour the clip's body is filled with. */
   protected abstract PaintColor getFillColor(boolean highlighted, boolean selected, boolean isOverdub,
      PaintColor baseColor, boolean isPlayer);

   /** The colour of the clip's frame. */
   protected abstract PaintColor getFrameColor(boolean selected, boolean isArrangerClip, PaintColor baseColor,
      boolean isPlayer);

   /**
    * Paints the clip of the colour: its body and frame, and, when it is selected, a selection outline inside the
    * frame.
    *
    * @param isOverdub whether the clip records over its content
    * @param isArrangerClip whether the clip lies on a track (rather than in a launcher slot)
    * @param isPlayer whether the clip is playing
    */
   public void paint(final PaintColor baseColor, final boolean highlighted, final boolean isOverdub,
      final boolean isArrangerClip, final boolean isPlayer)
   {
      if (width == 0 || bounds.getHeight() <= 0)
         return;
      final boolean shownHighlighted = highlighted || !fastEditMode && selected
         && (controller.isEditing() || style != null && style.isEditing());
      final double scale = parent.pixelScale();
      final double radius = metrics.getCornerRadius() * scale;
      final double x = xLeft;
      final double y = bounds.getY();
      final double height = bounds.getHeight();
      painter.roundedRectangle(x, y, width, height, radius, ALL_CORNERS);
      painter.setColor(getFillColor(shownHighlighted, selected, isOverdub, baseColor, isPlayer));
      painter.fill();
      final double frame = Math.max(1.0, metrics.getFrameWidth() * scale);
      painter.roundedRectangle(x + frame / 2, y + frame / 2, width - frame, height - frame, radius, ALL_CORNERS);
      painter.setLineWidth(frame);
      painter.setColor(getFrameColor(selected, isArrangerClip, baseColor, isPlayer));
      painter.stroke();
      if (selected)
      {
         painter.roundedRectangle(x + frame * 1.5, y + frame * 1.5, width - 3 * frame, height - 3 * frame, radius, ALL_CORNERS);
         painter.setColor(resources.getSelectionColor());
         painter.stroke();
      }
   }
}
