package unnamed;

/**
 * Something that gives a color.
 */
public interface ColorSource {

   PaintColor getValue();
}
