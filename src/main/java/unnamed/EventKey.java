package unnamed;

/**
 * An element of a time-ordered event list, found by its start (lists look it up with {@code indexOf}).
 */
public interface EventKey
{
   double getStart();

   void setStart(double start);
}
