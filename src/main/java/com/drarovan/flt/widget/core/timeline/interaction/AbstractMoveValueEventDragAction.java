package com.drarovan.flt.widget.core.timeline.interaction;

import com.drarovan.base.geom.DoublePoint;
import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.flt.widget.core.timeline.ValueTimelineWidget;
import com.drarovan.graphics.GraphicsContext;
import com.drarovan.ramona.core.MetadataTarget;

import java.util.List;

import unnamed.Checks;
import unnamed.EditorContext;
import unnamed.Listable;
import unnamed.ListedValueEvent;
import unnamed.MenuRole;
import unnamed.MouseMovedEvent;
import unnamed.PaintColor;
import unnamed.PointerEvent;
import unnamed.PreviewPaintRequest;
import unnamed.ValueGrid;

/**
 * A drag that moves a point of a value lane: along time by the pointer's x (snapped to the editor's grid when
 * snapping is on) and along the value by its y, either to the value under the pointer ({@code isAbsolute}) or by
 * the distance dragged (finer with Shift). Subclasses make the edit and apply the deltas to it.
 */
public abstract class AbstractMoveValueEventDragAction extends TimelineDragAction
{
   /** How much finer a relative value drag is with Shift held. */
   private static final double FINE_FACTOR = 0.1;

   private final ValueTimelineWidget mWidget;
   private final DragEvent mDragEvent;
   private final DoublePoint mMouseDownPoint;
   private final boolean mIsAbsolute;
   private final boolean mIsInsert;
   private final MenuRole mMenuRole;
   protected double mLocalMouseDownTime;
   protected double mQuantizedMouseDownTime;
   protected double mNormalizedMouseDownValue;
   protected double mReferenceNormalizedValue;
   protected ListedValueEvent mReferenceEvent;
   protected DragEvent mCurveLocation;
   private List mSelection;

   protected AbstractMoveValueEventDragAction(final ValueTimelineWidget widget, final DragEvent dragEvent,
      final DoublePoint point, final MenuRole menuRole, final boolean isAbsolute, final boolean isInsert)
   {
      assert Checks.check(widget != null);
      assert Checks.check(dragEvent != null);
      assert Checks.check(point != null);
      this.mWidget = widget;
      this.mDragEvent = dragEvent;
      this.mMouseDownPoint = point;
      this.mMenuRole = menuRole;
      this.mIsAbsolute = isAbsolute;
      this.mIsInsert = isInsert;
      this.mCurveLocation = dragEvent;
      this.mLocalMouseDownTime = dragEvent.getMouseDownTime();
      this.mQuantizedMouseDownTime = dragEvent.isSnapEnabled() ? quantize(dragEvent.getMouseDownTime())
         : dragEvent.getMouseDownTime();
   }

   private double quantize(final double time)
   {
      final double offset = mDragEvent.getGridOffset();
      return mWidget.quantizeTime(time - offset) + offset;
   }

   /** The normalized value at which the drag starts: the lane's value at the (snapped) time of the press. */
   protected double computeInitialNormalizedValue(final DragEvent dragEvent)
   {
      final Listable listable = dragEvent.getListable();
      if (listable == null)
         return mWidget.pixelToValue(mMouseDownPoint.getY());
      return listable.valueAt(getQuantizedMouseDownTime(), false, dragEvent.isSnapEnabled());
   }

   public void beginEventEditing(final PointerEvent event, final MetadataTarget target, final List list)
   {
      mSelection = list;
      mNormalizedMouseDownValue = computeInitialNormalizedValue(mDragEvent);
      mReferenceNormalizedValue = mNormalizedMouseDownValue;
   }

   @Override
   public void beginEventEditing(final PointerEvent event, final Object target, final List list)
   {
      beginEventEditing(event, (MetadataTarget) target, list);
   }

   @Override
   public void updateEditEvents(final MouseMovedEvent event)
   {
      final double pointerTime = mLocalMouseDownTime + mWidget.xToTime(event.getX())
         - mWidget.xToTime(mMouseDownPoint.getX());
      final double time = mDragEvent.isSnapEnabled() ? quantize(pointerTime) : pointerTime;
      final double timeDelta = time - mLocalMouseDownTime;
      final MenuRole modifiers = event.getModifiers();
      final double valueDelta;
      if (mIsAbsolute)
         valueDelta = mWidget.pixelToValue(event.getY()) - mReferenceNormalizedValue;
      else
      {
         final double fine = modifiers != null && modifiers.isShift() ? FINE_FACTOR : 1.0;
         valueDelta = (mMouseDownPoint.getY() - event.getY()) * mWidget.getValuePerPixel() * fine;
      }
      updateEditEvents(timeDelta, valueDelta, modifiers);
      mCurveLocation.commit();
      mWidget.requestRedraw();
   }

   /** Applies the deltas (beats, normalized value) from the press to the edit. */
   protected abstract void updateEditEvents(double timeDelta, double valueDelta, MenuRole menuRole);

   @Override
   public void finishEventEditing()
   {
      mReferenceEvent = null;
      mWidget.requestRedraw();
   }

   /** The edit was cancelled: the widget no longer shows a value being edited. */
   @Override
   protected void editCancelled()
   {
      mReferenceEvent = null;
      mWidget.getPaintContext().cancelEdit();
      mWidget.requestRedraw();
   }

   @Override
   protected void paintPreview(final GraphicsContext graphics)
   {
      super.paintPreview(graphics);
      if (mReferenceEvent == null)
         return;
      final double size = mWidget.getHandleSize();
      final double x = mWidget.timeToX(mReferenceEvent.getTime());
      final double y = mWidget.valueToPixel(mReferenceEvent.getValue(), mCurveLocation.getCurve());
      graphics.addRectangle(new DoubleRectangle(x - size, y - size, 2.0 * size, 2.0 * size));
      graphics.setColor(PaintColor.ACCENT);
      graphics.fill();
   }

   @Override
   protected void schedulePreviewPaintUpdate(final PreviewPaintRequest request)
   {
      super.schedulePreviewPaintUpdate(request);
      if (mReferenceEvent == null)
         return;
      final double size = mWidget.getHandleSize() * 2.0;
      final double x = mWidget.timeToX(mReferenceEvent.getTime());
      final double y = mWidget.valueToPixel(mReferenceEvent.getValue(), mCurveLocation.getCurve());
      mWidget.addPaintRect((long) (x - size), (long) (y - size), (long) (2.0 * size) + 1, (long) (2.0 * size) + 1);
   }

   public ValueTimelineWidget getWidget()
   {
      return mWidget;
   }

   public ValueGrid getValueGrid()
   {
      return mWidget.getValueGrid();
   }

   public Object getValueType()
   {
      return mWidget.getValueType();
   }

   public EditorContext getEditorSelection()
   {
      return mWidget.getEditorContext();
   }

   /** The place of the drag on the curve, at the point being moved. */
   public DragEvent getPointOnCurve()
   {
      return mCurveLocation.withEvent(mReferenceEvent);
   }

   public double getQuantizedMouseDownTime()
   {
      return mQuantizedMouseDownTime;
   }

   /** The points being edited. */
   public Listable getTimeline()
   {
      return mDragEvent.getListable();
   }

   /** The clip whose lane is edited, or null on a track lane. */
   public Object getParentClip()
   {
      return mWidget.getActiveClip();
   }

   /** The note (for an expression) or else the clip whose curve is edited. */
   public Object getParentNoteOrClip()
   {
      return mDragEvent.getCurve() != null ? mDragEvent.getCurve() : getParentClip();
   }
}
