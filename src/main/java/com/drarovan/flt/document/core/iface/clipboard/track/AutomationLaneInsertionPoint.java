package com.drarovan.flt.document.core.iface.clipboard.track;

import com.drarovan.flt.document.core.iface.DocumentTrack;
import com.drarovan.flt.document.core.iface.TrackContext;
import com.drarovan.ramona.core.CoreObject;

import unnamed.Checks;
import unnamed.InsertionPoint;
import unnamed.TimeValue;

/** An insertion among a track's automation lanes: before the lane at a position, at a time of the timeline. */
public class AutomationLaneInsertionPoint extends TrackInsertionPoint
{
   private final DocumentTrack track;
   private final int position;
   private final TimeValue time;

   public AutomationLaneInsertionPoint(final DocumentTrack track, final int position, final TimeValue time)
   {
      super(null);
      assert Checks.check(track != null);
      assert Checks.check(position >= 0);
      this.track = track;
      this.position = position;
      this.time = time;
   }

   /** The index in the track's lane list that an inserted lane takes. */
   public int position()
   {
      return position;
   }

   /** The time at which content inserted into the lane begins. */
   public TimeValue time()
   {
      return time;
   }

   @Override
   public TrackContext getTarget()
   {
      return track;
   }

   @Override
   public CoreObject getTargetObject()
   {
      return track;
   }

   @Override
   public boolean hasTargetItem()
   {
      return true;
   }

   @Override
   public InsertionPoint getRedirectedInsertionPoint()
   {
      return this;
   }

   @Override
   protected boolean isSameAs(final InsertionPoint anotherPoint)
   {
      final AutomationLaneInsertionPoint other = (AutomationLaneInsertionPoint)anotherPoint;
      return track == other.track && position == other.position && java.util.Objects.equals(time, other.time);
   }

   @Override
   protected String describe()
   {
      return "automationLane=" + track + "@" + position;
   }
}
