package unnamed;

/** The content of a marker clip: a range marker has no value, a point marker holds one. */
public final class MarkerData
{
   private final Object value;

   public MarkerData(final Object value)
   {
      this.value = value;
   }

   public Object getValue()
   {
      return value;
   }
}
