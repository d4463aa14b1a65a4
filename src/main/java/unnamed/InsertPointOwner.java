package unnamed;

/**
 * An edit that inserts a point into a value lane and then moves it while the user drags: {@link #setTime} and
 * {@link #setValue} say where it goes, {@link #apply} moves it there; {@link #close} keeps it, {@link #cancel}
 * takes it out again so that the lane is as it was.
 */
public interface InsertPointOwner
{
   /** The inserted point. */
   ListedValueEvent getReferenceEvent();

   /** The value (normalized) the inserted point has now. */
   double getValue();

   void setTime(double time);

   void setValue(double value);

   /** Moves the inserted point to the time and value set. */
   void apply();

   /** Ends the edit, keeping the point. */
   void close();

   /** Ends the edit, removing the point. */
   void cancel();
}
