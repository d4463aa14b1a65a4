package unnamed;

/** The size of something measured for drawing (a text). */
public interface Extents
{
   /**
    * The measured width; getHeight gives the matching height of the same text.
    */
   double getWidth();

   double getHeight();
}
