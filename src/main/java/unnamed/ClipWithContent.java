package unnamed;

/** A clip as the timeline shows it, with its content (notes, audio, automation). */
public interface ClipWithContent
{
   boolean isSelected();

   PaintColor getColor();

   /** What plays the clip (and the track it plays on). */
   ClipPlayer getPlayer();

   /** Whether the clip is shown (not hidden by a collapsed or filtered lane). */
   boolean isVisible();

   /** Where the clip starts on its track (beats). */
   double getClipStart();

   /** Where the clip ends on its track (beats). */
   double getClipEnd();

   /** Whether the clip's edges can be dragged (it is a {@link ResizableItem}). */
   default boolean isResizable()
   {
      return this instanceof ResizableItem;
   }
}
