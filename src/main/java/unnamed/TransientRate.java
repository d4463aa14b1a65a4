package unnamed;

/**
 * Where the slices of a sliced sample fall: at its detected onsets, or on a note grid. The values of the
 * "transient_rate" enumeration ({@link TransientRateParameter}).
 */
public enum TransientRate implements com.drarovan.ramona.core.EnumValue
{
   ONSETS(0, "onsets"),
   EIGHT(1, "eighth"),
   SIXTEENTH(2, "sixteenth"),
   THIRTYSECOND(3, "thirty_second");

   TransientRate(final int code, final String label)
   {
      assert label != null && !label.isEmpty();
      this.code = code;
      this.label = label;
   }

   @Override
   public int getId()
   {
      return code;
   }

   @Override
   public String getName()
   {
      return label;
   }

   /** The number of values of the enumeration. */
   @Override
   public int getSize()
   {
      return values().length;
   }

   @Override
   public String getPath()
   {
      return "float_core.transient_rate";
   }

   @Override
   public EnumDefinition getDescriptor()
   {
      return null;
   }

   /** Shows the value in the display under its localized name. */
   public void applyTo(final EnumValueDisplay display)
   {
      display.setLabel(Localizer.localize("transient_rate." + label));
   }

   private final int code;
   private final String label;
}
