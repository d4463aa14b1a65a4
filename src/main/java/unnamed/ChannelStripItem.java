package unnamed;

import java.util.List;

/**
 * A clip on a track's timeline as a clip model shows it (a note clip of the arranger): its name, where it starts, the
 * timeline it lies in, the items (notes) it holds and its time range.
 */
public interface ChannelStripItem
{
   String getIdentifier();

   /** Where the clip starts in its timeline (beats). */
   double getPosition();

   /** The timeline that the clip lies in. */
   Timeline getOwner();

   /** The items of the clip, in time order. */
   List getChildren();

   /** The clip's range of content time (or, with a fixed length, its loop length). */
   TimeRange getRange();
}
