package unnamed;

/** The text of a number member as a format shows it, following the member's changes. */
public final class FormattedValueText
{
   private final com.drarovan.ramona.core.DoubleParameter value;
   private final ValueFormat format;

   public FormattedValueText(final com.drarovan.ramona.core.DoubleParameter value, final ValueFormat format)
   {
      this.value = java.util.Objects.requireNonNull(value);
      this.format = java.util.Objects.requireNonNull(format);
   }

   public String getText()
   {
      return format.format(value.getDoubleValue());
   }

   public com.drarovan.ramona.core.DoubleParameter getValue()
   {
      return value;
   }
}
