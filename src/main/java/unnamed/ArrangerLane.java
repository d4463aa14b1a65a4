package unnamed;

/**
 * A lane of a track in the arranger that clips are inserted into (a clip lane, a take lane): the clip target that
 * owns insertions into it, and whether it has gone (e.g. its track was folded away or deleted meanwhile).
 */
public interface ArrangerLane extends ArrangerPosition
{
   /** The clip target (the arranger's document session) that insertions into the lane belong to. */
   ClipTarget getOwner();

   /** Whether the lane no longer exists in the arranger. */
   boolean isMissing();
}
