package unnamed;

/**
 * A clip on a timeline whose edges can be dragged: where it lies (beats), the part of its content it plays, how its
 * content loops, its fades, and how far its content reaches beyond its edges.
 */
public interface ResizableItem extends ClipWithContent
{
   double getStartTime();

   double getEndTime();

   double getLength();

   /** Where the loop starts (beats, in the content). */
   double getLoopStart();

   /** How far (beats) the clip's start lies into its content. */
   double getStartOffset();

   /** How far (beats) the clip's end was trimmed before the end of its content. */
   double manualBpm();

   /** The part of its content the clip plays. */
   ClipRange getClipRange();

   LoopRange getLoop();

   /** The looping of the clip's content timeline. */
   LoopRange getContentTimeline();

   /** The fade at the clip's start or end, or null when it has none. */
   AudioFadeValueItem getFadeItem(boolean isStart);

   /** How far (beats) the content reaches beyond the clip's edges (negative when it falls short). */
   double getOverflow();
}
