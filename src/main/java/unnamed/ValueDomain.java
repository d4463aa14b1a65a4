package unnamed;

/** The values a discrete parameter can take. */
public interface ValueDomain
{
   /** The number of values. */
   int size();

   /** The value taken when none is set. */
   int getDefaultValue();

   /** Whether the value belongs to the domain. */
   boolean contains(int value);
}
