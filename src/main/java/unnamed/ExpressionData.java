package unnamed;

/** The values of one expression of a clip over time (beats). */
public interface ExpressionData
{
   /**
    * The expression's value at a time given in beats.
    */
   double valueAt(double time);
}
