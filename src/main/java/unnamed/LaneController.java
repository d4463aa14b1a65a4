package unnamed;

import com.drarovan.flt.document.core.master.RefreshableModel;

/**
 * What follows the automation lanes of a track (a view, a player, a controller mapping): told when a lane's content
 * is updated or changed; changes are flushed when the track is idle again.
 */
public interface LaneController extends LaneCollector
{
   /** A lane's content was updated (its curve or ranges are to be read again). */
   void onUpdate(LaneEntry entry);

   /** A lane of the track was changed by an edit. */
   void onChange(LaneEntry entry);

   /** Drops what the controller gathered from the lanes. */
   void reset();

   /** Makes the changes the controller gathered since the track was last idle take effect. */
   void flush();

   /** What the controller shows of the lanes, made stale when the lanes bind to other objects. */
   RefreshableModel cache();
}
