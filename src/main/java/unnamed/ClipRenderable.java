package unnamed;

/** A clip that a timeline paints: it is told when the area it is painted in changes, and can drop what it cached. */
public interface ClipRenderable
{
   /** The area the clip is painted in: its size in layout pixels and in device pixels. */
   void resize(double width, double height, int pixelWidth, int pixelHeight);

   /** Drops what was computed for painting. */
   void reset();
}
