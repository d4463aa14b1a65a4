package unnamed;

/** The handler chosen for dropped samples and what it took from the insertion point. */
public final class SampleConversion
{
   private final ConversionHandler handler;
   private final Object value;

   public SampleConversion(final ConversionHandler handler, final Object value)
   {
      assert Checks.check(handler != null);
      this.handler = handler;
      this.value = value;
   }

   public ConversionHandler getHandler()
   {
      return handler;
   }

   public Object getValue()
   {
      return value;
   }

   @Override
   public String toString()
   {
      return handler + "(" + value + ")";
   }
}
