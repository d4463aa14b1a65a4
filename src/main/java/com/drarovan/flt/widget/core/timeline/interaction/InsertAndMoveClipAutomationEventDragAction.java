/*
 * Adapts the value-event insert-and-move drag to clip automation. It adds a flag for keeping
 * events within clip boundaries and builds its edit operation through the editor's operation
 * factory from the mouse-down local time, the reference normalized value, the hold state and the
 * parent clip.
 */
package com.drarovan.flt.widget.core.timeline.interaction;

import com.drarovan.base.geom.DoublePoint;
import com.drarovan.flt.widget.core.timeline.ValueTimelineWidget;

import unnamed.AutomationTarget;
import unnamed.ClipAutomationOperation;
import unnamed.EditorContext;
import unnamed.LabelledItem;
import unnamed.MenuRole;

public class InsertAndMoveClipAutomationEventDragAction extends InsertAndMoveValueEventDragAction {
   private boolean mShouldKeepInClipBoundaries;

   public InsertAndMoveClipAutomationEventDragAction(ValueTimelineWidget widget, AutomationTarget target, DragEvent dragEvent, DoublePoint point, MenuRole menuRole, boolean isAbsolute, boolean mShouldKeepInClipBoundaries) {
      super(widget, dragEvent, point, menuRole, isAbsolute);
      this.mShouldKeepInClipBoundaries = mShouldKeepInClipBoundaries;
   }

   @Override
   protected ClipAutomationOperation createOperation(EditorContext editor) {
      // The boundary flag stored at construction is passed straight through to the factory.
      return editor.getOperationFactory().createClipAutomation(this.mLocalMouseDownTime, this.mReferenceNormalizedValue, this.shouldHold(), this.getParentClip(), 0, this.mShouldKeepInClipBoundaries);
   }

   @Override
   public LabelledItem getParentClip() {
      // Narrows the parent by cast, so a parent that is not a LabelledItem throws
      // ClassCastException.
      return (LabelledItem)super.getParentClip();
   }
}
