package unnamed;

/**
 * How a clip's content loops: where the loop starts within the content (its offset), how many times it repeats in
 * the clip, and the take lanes it holds; it can give the objects it belongs to (its track context, say). It is the
 * clip's model object.
 */
public interface LoopRange extends com.drarovan.ramona.core.CoreObject
{
   /** The offset (beats) of the loop within the content. */
   double getOffset();

   /** How many times the loop plays within the clip (1 when it does not repeat). */
   int getRepeatCount();

   /** The number of take lanes of the clip. */
   int getLaneCount();

   /** The object of the type that the clip belongs to or offers, or null. */
   <T> T adapt(Class<T> type);
}
