/*
 * Inserts a new value event at the mouse-down time on a value timeline, then moves it with the
 * pointer. The constructor records where the event goes in the listable, and beginEventEditing
 * opens a paint-context edit and gets an InsertPointOwner from the subclass's createOperation.
 * Each drag step passes a time and value to that operation and applies it. finishEventEditing
 * closes the operation and commits the paint edit, while cancelEventEditing only cancels the
 * operation.
 */
package com.drarovan.flt.widget.core.timeline.interaction;

import com.drarovan.base.geom.DoublePoint;
import com.drarovan.flt.app.CursorKinds;
import com.drarovan.flt.widget.core.timeline.ValueTimelineWidget;
import com.drarovan.graphics.GraphicsContext;
import com.drarovan.ramona.core.MetadataTarget;

import java.util.List;

import unnamed.AssertUtil;
import unnamed.DiscreteValueType;
import unnamed.EditContext;
import unnamed.EditorContext;
import unnamed.InsertPointOwner;
import unnamed.Listable;
import unnamed.Localizer;
import unnamed.MenuRole;
import unnamed.PaintColor;
import unnamed.PaintContext;
import unnamed.PointDrawingUtil;
import unnamed.PointerEvent;
import unnamed.PreviewPaintRequest;

public abstract class InsertAndMoveValueEventDragAction extends AbstractMoveValueEventDragAction {
   /**
    * The value -1 means no insertion index. The constructor sets it from listable.indexOf, or to 0
    * when there is no listable, and the assertion requires it to be non-negative.
    */
   private int mInsertionIndexOfNewEvent = -1;
   private InsertPointOwner mOperation;
   private final boolean mShouldHold;

   protected InsertAndMoveValueEventDragAction(ValueTimelineWidget widget, DragEvent dragEvent, DoublePoint point, MenuRole menuRole, boolean isAbsolute) {
      super(widget, dragEvent, point, menuRole, isAbsolute, true);
      // True only when the menu role offers analyzed onsets and the drag event's
      // amplitude-envelope availability is enabled.
      this.mShouldHold = menuRole.isAnalyzedOnsetsAvailable() && dragEvent.isAnalyzedAmplitudeEnvelopeAvailable().isEnabled();
      this.setCursorStyle(CursorKinds.DRAG);
      this.mLocalMouseDownTime = dragEvent.getMouseDownTime();
      Listable listable = dragEvent.getListable();
      this.mInsertionIndexOfNewEvent = listable != null?listable.indexOf(this.mLocalMouseDownTime):0;

      assert AssertUtil.check(this.mInsertionIndexOfNewEvent >= 0);
   }

   @Override
   public String getDragDescription(MenuRole menuRole) {
      // While an insertion index is set, returns the hold or plain insert description depending on
      // mShouldHold; otherwise defers to the parent.
      return this.mInsertionIndexOfNewEvent != -1?Localizer.localize(this.mShouldHold?"mouse.insert_hold_point.desc":"mouse.insert_point.desc"):super.getDragDescription(menuRole);
   }

   @Override
   protected double computeInitialNormalizedValue(DragEvent dragEvent) {
      // The sign of d selects the flag passed to valueAt. For example, a quantized time of 4.0 and
      // an offset of 1.0 give d = 3.0, so the curve is read at mouse-down time + 3.0 with the flag
      // false.
      double d = this.getQuantizedMouseDownTime() - dragEvent.getQuantizeOffset();
      return dragEvent.getListable().valueAt(dragEvent.getMouseDownTime() + d, d < 0.0D, dragEvent.isSnapEnabled());
   }

   @Override
   public void beginEventEditing(PointerEvent event, MetadataTarget target, List list) {
      super.beginEventEditing(event, target, list);
      ValueTimelineWidget widget = this.getWidget();
      PaintContext paintContext = widget.getPaintContext();
      paintContext.beginEdit();
      // With a value grid and a discrete value type, the down value is adjusted to the grid unless
      // the primary modifier is held, which skips the adjustment.
      if(this.getValueGrid() != null && this.getValueType() instanceof DiscreteValueType && !event.getModifierState().isPrimary()) {
         this.mNormalizedMouseDownValue = widget.adjustDownValue(this.mNormalizedMouseDownValue, this.mQuantizedMouseDownTime);
      }

      // mOperation must be set here before updateEditEvents, finishEventEditing or
      // cancelEventEditing run, since each of them dereferences it.
      this.mOperation = this.createOperation(this.getEditorSelection());
      this.mReferenceEvent = this.mOperation.getReferenceEvent();
      // Either condition is enough to make the inserted event a hold point.
      if(this.mShouldHold || this.mCurveLocation.isHoldSection()) {
         this.mReferenceEvent.setHold(true);
      }

   }

   protected abstract InsertPointOwner createOperation(EditorContext editor);

   @Override
   public void finishEventEditing() {
      // The value is read before close because mOperation is cleared right after. The same value
      // fills all three arguments of computeEditedValue.
      double value = this.mOperation.getValue();
      this.mOperation.close();
      this.mOperation = null;
      ValueTimelineWidget widget = this.getWidget();
      EditContext editContext = widget.getEditContext();
      PaintContext paintContext = widget.getPaintContext();
      paintContext.commitEdit(editContext, false, paintContext.computeEditedValue(false, value, value, value));
      super.finishEventEditing();
   }

   @Override
   public void cancelEventEditing() {
      // Only the operation is cancelled: mOperation keeps its reference and no paint-context
      // commit happens.
      this.mOperation.cancel();
   }

   @Override
   protected void updateEditEvents(double timeDelta, double valueDelta, MenuRole menuRole) {
      // For example, a mouse-down time of 10 and a timeDelta of 2 give time 12, minus
      // getEditorTimeOffset, which is 0 unless overridden.
      this.mOperation.setTime(this.mLocalMouseDownTime + timeDelta - this.getEditorTimeOffset());
      this.mOperation.setValue(this.mReferenceNormalizedValue + valueDelta);
      this.mOperation.apply();
   }

   @Override
   protected boolean wantsToPaintPreview() {
      return true;
   }

   @Override
   protected void paintPreview(GraphicsContext graphics) {
      super.paintPreview(graphics);
      DragEvent pointOnCurve = this.getPointOnCurve();
      if(this.mInsertionIndexOfNewEvent != -1 && pointOnCurve.getEvent() != null) {
         ValueTimelineWidget widget = this.getWidget();
         double value = widget.valueToPixel(this.mNormalizedMouseDownValue, this.mCurveLocation.getCurve());
         PointDrawingUtil.drawPoint(graphics, widget.timeToX(this.getQuantizedMouseDownTime()), value, false, PaintColor.FILL, PaintColor.STROKE, this.mShouldHold);
      }
   }

   @Override
   protected void schedulePreviewPaintUpdate(PreviewPaintRequest request) {
      super.schedulePreviewPaintUpdate(request);
      ValueTimelineWidget widget = this.getWidget();
      if(this.mInsertionIndexOfNewEvent != -1 && this.getPointOnCurve().getEvent() != null && widget.getActiveClip() != null) {
         double value = widget.valueToPixel(this.mNormalizedMouseDownValue, this.mCurveLocation.getCurve());
         double x = widget.timeToX(this.getQuantizedMouseDownTime());
         // The size is five handle sizes. A handle size of 4 gives 20, so the rectangle runs from
         // x-20 and is 40 wide; the int cast truncates fractional sizes.
         double size = widget.getHandleSize() * 4.0D * 1.25D;
         long diameter = (int)size * 2;
         widget.addPaintRect((long)(x - size), (long)(value - size), diameter, diameter);
      }

   }

   public boolean shouldHold() {
      return this.mShouldHold;
   }

   public double getEditorTimeOffset() {
      return 0.0D;
   }

   @Override
   public void beginEventEditing(PointerEvent event, Object target, List list) {
      // Casts target to MetadataTarget, so any other object throws ClassCastException.
      this.beginEventEditing(event, (MetadataTarget)target, list);
   }
}
