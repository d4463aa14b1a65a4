package unnamed;

/** A clip as the timeline shows it, with its content (notes, audio, automation). */
public interface ClipWithContent
{
   boolean isSelected();

   PaintColor getColor();
}
