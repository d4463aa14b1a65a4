package unnamed;

/** Formats the values of one lane as text (the labels beside automation points), as the lane's {@link ValueTag} shows them. */
public class ValueFormatter
{
   public ValueFormatter(final ValueTag tag)
   {
      assert Checks.check(tag != null);

      mTag = tag;
   }

   /**
    * The normalized value as the tag's parameter shows it; {@code withUnit}: with its unit, {@code compact}: in the
    * short form that fits beside a point. Never null.
    */
   public String format(final double value, final boolean withUnit, final boolean compact)
   {
      final String text = mTag.formatValue(value, withUnit, compact);

      return text != null ? text : "";
   }

   private final ValueTag mTag;
}
