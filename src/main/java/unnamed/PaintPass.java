package unnamed;

/**
 * A pass of painting the regions of a timeline (each region is painted once in each pass, back to front).
 */
public enum PaintPass
{
   /** The backgrounds of the regions. */
   BACKGROUND,
   /** What the regions hold. */
   CONTENT,
   /** What is painted over everything (selection, insertion marks). */
   OVERLAY
}
