package unnamed;

/** Gives the value (a time, a position) whose x a query looks for. */
public interface XSource
{
   /**
    * The value the query looks up the x position of.
    */
   double getValue();
}
