package unnamed;

/** A set of int values (without boxing). */
public interface IntSet
{
   /** Adds the value; returns whether it was not in the set. */
   boolean add(int value);

   /** Removes the value; returns whether it was in the set. */
   boolean remove(int value);
}
