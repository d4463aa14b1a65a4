package unnamed;

/** Something with a count. */
public interface Countable
{
   int getCount();
}
