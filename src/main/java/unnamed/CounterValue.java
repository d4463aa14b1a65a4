package unnamed;

/** An amount to add to a telemetry counter (uses of the content of a package, say). */
public final class CounterValue
{
   public CounterValue(final long amount)
   {
      this.amount = amount;
   }

   public long getAmount()
   {
      return amount;
   }

   private final long amount;
}
