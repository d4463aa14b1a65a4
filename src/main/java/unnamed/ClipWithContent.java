package unnamed;

/** A clip as the timeline shows it, with its content (notes, audio, automation). */
public interface ClipWithContent
{
   boolean isSelected();

   PaintColor getColor();

   /** Whether the clip's edges can be dragged (it is a {@link ResizableItem}). */
   default boolean isResizable()
   {
      return this instanceof ResizableItem;
   }
}
