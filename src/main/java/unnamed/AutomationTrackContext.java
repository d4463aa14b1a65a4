package unnamed;

/**
 * A clip holding automation as a drag on its curve sees it while playback runs over the curve: what its values stand
 * for (how they are shown, how a point is made) and its points.
 */
public interface AutomationTrackContext
{
   /** What the values of the clip's curve stand for. */
   TimelineTag getTimelineTag();

   /** The points of the clip's curve. */
   Listable getListable();
}
