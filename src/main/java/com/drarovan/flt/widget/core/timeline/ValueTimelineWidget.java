package com.drarovan.flt.widget.core.timeline;

import unnamed.Checks;
import unnamed.ClampUtil;
import unnamed.ClipWithContent;
import unnamed.DiscreteValueType;
import unnamed.EditContext;
import unnamed.EditorContext;
import unnamed.PaintContext;
import unnamed.ValueCurve;
import unnamed.ValueGrid;

/**
 * A timeline widget that shows a lane of values (automation, note expression): time runs along x as on any
 * {@link TimelineView}, the normalized value (0..1) runs up its height. Its drag actions edit through its editor
 * context and mark the areas they change for repainting.
 */
public class ValueTimelineWidget extends TimelineView
{
   private final EditorContext editorContext;
   private final EditContext editContext;
   private final PaintContext paintContext = new PaintContext();
   private double handleSize = 3.0;

   public ValueTimelineWidget(final TimelineContext timeline, final EditorContext editorContext,
      final EditContext editContext)
   {
      super(timeline);
      assert Checks.check(editorContext != null);
      this.editorContext = editorContext;
      this.editContext = editContext;
   }

   public EditorContext getEditorContext()
   {
      return editorContext;
   }

   public EditContext getEditContext()
   {
      return editContext;
   }

   public PaintContext getPaintContext()
   {
      return paintContext;
   }

   /** The y (widget pixels) of the normalized value: 1 at the top, 0 at the bottom, inside the handle margins. */
   public double valueToPixel(final double value, final ValueCurve curve)
   {
      final double margin = handleSize;
      final double range = Math.max(0.0, height() - 2.0 * margin);
      return margin + (1.0 - ClampUtil.clamp(value, 0.0, 1.0)) * range;
   }

   /** The normalized value at the y (widget pixels), the inverse of {@link #valueToPixel}. */
   public double pixelToValue(final double y)
   {
      final double margin = handleSize;
      final double range = height() - 2.0 * margin;
      if (range <= 0.0)
         return 0.0;
      return ClampUtil.clamp(1.0 - (y - margin) / range, 0.0, 1.0);
   }

   /** The value range (normalized) that one pixel of height stands for. */
   public double getValuePerPixel()
   {
      final double range = height() - 2.0 * handleSize;
      return range > 0.0 ? 1.0 / range : 0.0;
   }

   /** The value that a press at the time starts from: the value pressed. */
   public double adjustDownValue(final double value, final double time)
   {
      return value;
   }

   /** The type of the values shown (a {@link DiscreteValueType} for a lane of steps), or null. */
   public Object getValueType()
   {
      return null;
   }

   /** The values (normalized) to which edited values snap, or null. */
   public ValueGrid getValueGrid()
   {
      return null;
   }

   /** The time snapped as the timeline snaps it ({@link #snapTime(double)}). */
   public double quantizeTime(final double time)
   {
      return snapTime(time);
   }

   /** The clip being edited, or null on a track lane. */
   public ClipWithContent getActiveClip()
   {
      return null;
   }

   /** The radius (pixels) of the point handles. */
   public double getHandleSize()
   {
      return handleSize;
   }
}
