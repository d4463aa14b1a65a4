package unnamed;

/**
 * A clip as a source of content: where it lies on its track (beats), its loop and play start, its look, and the
 * importer that reads it when it comes from a file.
 */
public interface ClipSource
{
   double getStart();

   double getDuration();

   double getLoopStart();

   double getLoopLength();

   /** Where playback starts within the clip's content (beats). */
   double getPlayStart();

   boolean isLooped();

   PaintColor getColor();

   String getName();

   boolean isSelected();

   boolean isMuted();

   boolean isHidden();

   /** The importer that reads the clip from its file, or null when the clip does not come from a file. */
   Object getImporter();

   /** Whether the clip is painted on the lane, where its handle there (null when it has none) shows the content. */
   boolean isPaintable(TimelineLane lane, ClipHandle handle, ClipWithContent content);
}
