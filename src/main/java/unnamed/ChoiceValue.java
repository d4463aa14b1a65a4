package unnamed;

/**
 * The stored value of a choice parameter: either the index of the chosen option in the list or the option's value.
 */
public final class ChoiceValue implements SerialValue
{
   public static ChoiceValue ofIndex(final int key, final int index)
   {
      return new ChoiceValue(key, index, true);
   }

   public static ChoiceValue ofValue(final int key, final int value)
   {
      return new ChoiceValue(key, value, false);
   }

   private ChoiceValue(final int key, final int number, final boolean indexBased)
   {
      this.key = key;
      this.number = number;
      this.indexBased = indexBased;
   }

   @Override
   public int getKey()
   {
      return key;
   }

   @Override
   public <T> T unwrap(final Class<T> type)
   {
      return type.cast(this);
   }

   /** Whether {@link #getNumber()} is an index into the list of options (else it is an option's value). */
   public boolean isIndexBased()
   {
      return indexBased;
   }

   public int getNumber()
   {
      return number;
   }

   @Override
   public String toString()
   {
      return key + "=" + (indexBased ? "#" : "") + number;
   }

   private final int key;
   private final int number;
   private final boolean indexBased;
}
