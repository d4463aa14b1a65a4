/*
 * Adapts the value-event insert-and-move drag to track automation, bound to one lane that must not
 * be null. Its operation is built from the mouse-down local time, reference normalized value, hold
 * state and that lane.
 */
package com.drarovan.flt.widget.core.timeline.interaction;

import com.drarovan.base.geom.DoublePoint;
import com.drarovan.flt.widget.core.timeline.ValueTimelineWidget;

import unnamed.AssertUtil;
import unnamed.AutomationLane;
import unnamed.EditorContext;
import unnamed.MenuRole;
import unnamed.TrackAutomationOperation;

public class InsertAndMoveTrackAutomationEventDragAction extends InsertAndMoveValueEventDragAction {
   private final AutomationLane mLane;

   public InsertAndMoveTrackAutomationEventDragAction(ValueTimelineWidget widget, DragEvent dragEvent, AutomationLane mLane, DoublePoint point, MenuRole menuRole, boolean isAbsolute) {
      super(widget, dragEvent, point, menuRole, isAbsolute);
      assert AssertUtil.check(mLane != null);

      this.mLane = mLane;
   }

   @Override
   protected TrackAutomationOperation createOperation(EditorContext editor) {
      // Unlike the clip and expression variants, no parent clip is passed; the lane alone
      // identifies where the event goes.
      return editor.getOperationFactory().createTrackAutomation(this.mLocalMouseDownTime, this.mReferenceNormalizedValue, this.shouldHold(), this.mLane);
   }
}
