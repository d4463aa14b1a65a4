package unnamed;

/**
 * A named parameter whose value is kept by a {@link ValueHolder} and read from the data of a message (say the data
 * bytes of a MIDI event; {@link PitchBendParameter} is one): it formats its value for display, tells the formula that
 * computes it from the data, and how many bits wide it is.
 */
public abstract class Parameter {

   protected Parameter(final String name) {
      assert Checks.check(name != null);
      this.name = name;
   }

   public String getName() {
      return name;
   }

   protected void setValueHolder(final ValueHolder holder) {
      assert Checks.check(holder != null);
      this.holder = holder;
   }

   public ValueHolder getValueHolder() {
      return holder;
   }

   /** The value for the data, as the parameter shows it (by default the number). */
   public String formatValue(final Object[] data) {
      final Object value = holder instanceof ValueHolderImpl impl ? impl.getValue(data) : null;
      return value == null ? "" : String.valueOf(value);
   }

   /** How the value is computed from the data (by default: it is the first data value). */
   public String getFormula(final Object[] data) {
      return "data1";
   }

   /** The width of the value in bits (by default one 7-bit data byte). */
   public int getWidth(final Object[] data) {
      return ValueHolderImpl.BITS_PER_BYTE;
   }

   /** The value as shown now: the value that the holder keeps, without message data. */
   public String getDisplayedValue() {
      return formatValue(null);
   }

   @Override
   public String toString() {
      return name;
   }

   private final String name;
   private ValueHolder holder;
}
