package unnamed;

import java.util.stream.Stream;

import com.drarovan.flt.document.core.master.BranchNode;
import com.drarovan.flt.document.core.master.ParameterHolder;

/**
 * An automation lane of a track: the automation of one value (its target), in the ranges of time the lane has
 * automation in, under the sections (clips) of the track lane that holds it. {@link LaneEntry} is the lane of a
 * track's list of lane entries.
 */
public interface AutomationLane extends LaneItem, AutomationLayer
{
   /** The reference to the value that the lane automates. */
   BranchNode getTarget();

   /** The automated value (the lane's target, under the name that track mappings give it). */
   default BranchNode parameter()
   {
      return getTarget();
   }

   /** The object (the track) that holds the lane, or null while it is in none. */
   default ObjectContext owner()
   {
      return this instanceof final com.drarovan.ramona.core.MetadataHolder holder
         && holder.getParent() instanceof final ObjectContext parent ? parent : null;
   }

   /** The automation track that holds the lane, or null while it is in none. */
   default com.drarovan.flt.document.core.master.AutomationTrack track()
   {
      final ObjectContext owner = owner();
      return owner == null ? null
         : (com.drarovan.flt.document.core.master.AutomationTrack) owner.as(
            com.drarovan.flt.document.core.master.AutomationTrack.class);
   }

   /** What holds the automated parameter: its parameter, the object it sets, its name and default. */
   /** What the lane's curves are rendered for: its target parameter. */
   default Object getLaneTarget()
   {
      return getTarget();
   }

   ParameterHolder getHolder();

   /** What describes the automated value (its holder, whose path names it). */
   default ParameterHolder getDescriptor()
   {
      return getHolder();
   }

   /** The sections (clips) of the track lane that holds the lane, or null while it is in none. */
   EventMap getOwnerMap();

   /** The timeline that the lane lies in, or null while it is in none. */
   Timeline getTimeline();

   /** The automation of the lane outside the clip launcher: its curve and its ranges of arranger time. */
   LaneAutomation getContent();

   /** The lane's automation as the node that automation is copied from and pasted into (its content). */
   default com.drarovan.flt.document.core.master.AutomationNode getAutomationNode()
   {
      return getContent();
   }

   /** The ranges of time that the lane has automation in, in time order. */
   Stream<TimeRange> getTimeRanges();

   /**
    * Inserts the clip at the position (beats) of the lane's timeline, in the place of the arranger: the lane then has
    * automation over the clip's length there.
    */
   default void insertClip(final ClipData clip, final double position, final ArrangerPosition place)
      throws TaskException
   {
      assert Checks.check(clip != null);
      if (place != null && place.isMissing())
         throw new TaskException("The place in the arranger to insert the clip at has gone");
      getContent().addRange(TimeRange.of(position, position + clip.getLength()));
   }

   /** Inserts the clip ({@link #insertClip}); the listener learns when it is done or why it failed. */
   default void insertClipAsync(final ClipData clip, final double position, final ArrangerPosition place,
      final com.drarovan.base.async.CompletionListener listener)
   {
      try
      {
         insertClip(clip, position, place);
      }
      catch (final TaskException e)
      {
         listener.onFailure(e);
         return;
      }
      listener.taskCompleted();
   }
}
