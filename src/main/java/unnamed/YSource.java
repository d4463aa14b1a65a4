package unnamed;

/** Gives the value whose y a query looks for. */
public interface YSource
{
   /**
    * The value the query looks up the y position of.
    */
   double getValue();
}
