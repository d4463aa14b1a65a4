package unnamed;

/**
 * An edit in progress on a range of time (a drag or stretch of clips, points or a time selection): it is begun
 * once, knows the start and end of the range as the edit found it, and moves them or puts them back.
 */
public interface EditSession
{
   /** Marks the start of the edit: the start and end values are those of this moment. */
   void beginEdit();

   /** The start of the range when the edit began. */
   double startValue();

   /** The end of the range when the edit began. */
   double endValue();

   /** Moves the start of the range. */
   void setStart(double start);

   /** Moves the end of the range. */
   void setEnd(double end);

   /** Puts the range back where it was when the edit began. */
   void reset();
}
