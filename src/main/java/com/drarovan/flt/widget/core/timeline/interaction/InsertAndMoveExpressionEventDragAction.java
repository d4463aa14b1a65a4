/*
 * Adapts the value-event insert-and-move drag to expression values. Its operation carries the
 * mouse-down local time, reference normalized value, hold state, the timeline and both parents,
 * and the getters narrow those parents by cast.
 */
package com.drarovan.flt.widget.core.timeline.interaction;

import com.drarovan.base.geom.DoublePoint;
import com.drarovan.flt.widget.core.timeline.ValueTimelineWidget;

import unnamed.ClipWithContent;
import unnamed.EditorContext;
import unnamed.ExpressionOperation;
import unnamed.MenuRole;
import unnamed.ValueCurve;

public class InsertAndMoveExpressionEventDragAction extends InsertAndMoveValueEventDragAction
{
  public InsertAndMoveExpressionEventDragAction(ValueTimelineWidget widget, DragEvent dragEvent, DoublePoint point, MenuRole menuRole, boolean isAbsolute)
  {
    super(widget, dragEvent, point, menuRole, isAbsolute);
  }
  
  @Override
  protected ExpressionOperation createOperation(EditorContext editor)
  {
    // Both narrowed getters run here, so a parent of another type fails with ClassCastException
    // before the factory is called.
    return editor.getOperationFactory().createExpression(this.mLocalMouseDownTime, this.mReferenceNormalizedValue, shouldHold(), 
      getTimeline(), getParentNoteOrClip(), getParentClip(), 0);
  }
  
  @Override
  public ValueCurve getParentNoteOrClip()
  {
    return (ValueCurve)super.getParentNoteOrClip();
  }
  
  @Override
  public ClipWithContent getParentClip()
  {
    return (ClipWithContent)super.getParentClip();
  }
}
