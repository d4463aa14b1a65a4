package unnamed;

/** A change of one value among several (a slot by index); the value may be absent (cleared). */
public class IndexedValueEvent
{
   private final int index;
   private final boolean hasValue;
   private final float value;

   public IndexedValueEvent(final int index, final float value)
   {
      this.index = index;
      this.hasValue = true;
      this.value = value;
   }

   /** An event that clears the slot. */
   public IndexedValueEvent(final int index)
   {
      this.index = index;
      this.hasValue = false;
      this.value = 0.0f;
   }

   public int getIndex()
   {
      return index;
   }

   public boolean hasValue()
   {
      return hasValue;
   }

   public float getValue()
   {
      assert Checks.check(hasValue);
      return value;
   }
}
