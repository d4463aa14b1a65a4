package unnamed;

/**
 * The content of a clip as a stretch of time (the audio or notes of a clip, a sample placed in a lane): where it
 * starts and ends in beats. Selections find and scale it; the clipboard writes it to a file.
 */
public interface ClipContent
{
   /** Where the content starts (in beats). */
   double getStart();

   /** Where the content ends (in beats). */
   double getEnd();

   /** The range of time the content covers, or null when it covers none (it ends before it starts). */
   default TimeRange getTimeRange()
   {
      final double start = getStart();
      final double end = getEnd();
      return end >= start ? TimeRange.of(start, end) : null;
   }
}
