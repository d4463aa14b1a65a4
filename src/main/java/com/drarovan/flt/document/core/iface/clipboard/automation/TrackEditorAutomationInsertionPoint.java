package com.drarovan.flt.document.core.iface.clipboard.automation;

import unnamed.AutomationLane;
import unnamed.Checks;
import unnamed.InsertionAction;
import unnamed.InsertionPoint;
import unnamed.InsertionVisitor;
import unnamed.ModifierSet;

/**
 * A paste into an automation lane of a track at a time; when the cursor lies after that time (the end of a time
 * selection), the pasted automation fills the time up to it.
 */
public class TrackEditorAutomationInsertionPoint extends InsertionPoint
{
   private final AutomationLane lane;
   private final double insertTime;
   private final double cursorTime;

   public TrackEditorAutomationInsertionPoint(final AutomationLane lane, final double insertTime,
      final double cursorTime)
   {
      assert Checks.check(lane != null);
      this.lane = lane;
      this.insertTime = insertTime;
      this.cursorTime = cursorTime;
   }

   public AutomationLane getLane()
   {
      return lane;
   }

   /** The time the pasted automation starts at. */
   public double getInsertTime()
   {
      return insertTime;
   }

   /** The time of the cursor: the end of the time the paste fills when it lies after the insert time. */
   public double getCursorTime()
   {
      return cursorTime;
   }

   @Override
   public Class visitorType()
   {
      return AutomationInsertionPointVisitor.class;
   }

   @Override
   public boolean isDropAllowed()
   {
      return lane.getAutomationNode() != null && lane.getAutomationNode().isEditable();
   }

   @Override
   protected InsertionAction dispatch(final InsertionVisitor visitor, final ModifierSet modifiers)
   {
      return ((AutomationInsertionPointVisitor) visitor).visitTrackEditorAutomation(this, modifiers);
   }

   @Override
   protected boolean isSameAs(final InsertionPoint anotherPoint)
   {
      final TrackEditorAutomationInsertionPoint other = (TrackEditorAutomationInsertionPoint) anotherPoint;
      return lane == other.lane && insertTime == other.insertTime && cursorTime == other.cursorTime;
   }

   @Override
   protected String describe()
   {
      return "lane=" + lane + ",time=" + insertTime + ",cursor=" + cursorTime;
   }
}
