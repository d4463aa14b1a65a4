package unnamed;

/**
 * A set of events compared by identity (an edit uses it to touch each event once).
 */
public interface EventSet
{
   boolean contains(InsertEvent event);

   void add(InsertEvent event);
}
