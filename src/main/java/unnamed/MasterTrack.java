package unnamed;

import com.drarovan.flt.document.core.master.TrackType;

/**
 * The project's master track (the main output): it holds the project's timing, so edits that change how time maps to
 * the audio (beat markers, tempo) announce themselves to it first through {@link #prepareEdit()}. The concrete class
 * is {@link com.drarovan.flt.document.core.master.MasterTrack} (the name the document code gives it).
 */
public abstract class MasterTrack extends Track
{
   /** The member id under which the master track reports that an edit of the timing begins. */
   public static final int TIMING_EDIT_MEMBER = -5;

   protected MasterTrack()
   {
   }

   @Override
   public TrackType getTrackType()
   {
      return TrackType.MAIN_TRACK;
   }

   /**
    * An edit of the timing begins: the count of timing edits goes up (so that what was worked out from the old timing
    * is known to be stale) and the track's listeners are told.
    */
   public void prepareEdit()
   {
      ++timingEdits;
      fireMemberChanged(TIMING_EDIT_MEMBER, timingEdits);
   }

   private int timingEdits;
}
