package unnamed;

/** An entry of an {@link IntListMap}: an int key and its list. */
public final class IntListEntry
{
   private final int key;
   private final IntList value;

   IntListEntry(final int key, final IntList value)
   {
      this.key = key;
      this.value = value;
   }

   public int getIntKey()
   {
      return key;
   }

   public IntList getValue()
   {
      return value;
   }
}
