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

   /** Whether the item is shown emphasised (the pointer is over it, say). */
   boolean isHighlighted();

   /** How much the clip's fades shape the gain of what it plays: 1 when it has a fade, else 0. */
   default double getDepth()
   {
      return getFadeItem(true) != null || getFadeItem(false) != null ? 1.0 : 0.0;
   }

   /** The gain factor of the clip's fades at the time (beats from the clip's start): linear ramps, 1 between them. */
   default double gainAt(final double time)
   {
      double gain = 1.0;
      final AudioFadeValueItem in = getFadeItem(true);
      if (in != null && in.getLength() > 0.0 && time < in.getLength())
         gain *= Math.max(0.0, time / in.getLength());
      final AudioFadeValueItem out = getFadeItem(false);
      final double toEnd = getLength() - time;
      if (out != null && out.getLength() > 0.0 && toEnd < out.getLength())
         gain *= Math.max(0.0, toEnd / out.getLength());
      return gain;
   }

   /** The pan factor of the clip at the time: the pan fades with the gain. */
   default double panAt(final double time)
   {
      return gainAt(time);
   }
}
