package unnamed;

/** An entry of an item list with the number of uses found for it (files of the type, ...). */
public interface UsageEntry
{
   int getUseCount();
}
