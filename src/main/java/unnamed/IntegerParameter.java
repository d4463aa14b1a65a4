package unnamed;

import com.drarovan.flt.document.core.iface.NamedComponent;

/** An integer parameter of a device: a named component whose value lies in a range; values outside are clamped. */
public abstract class IntegerParameter extends LookupContext implements NamedComponent {
   private String name;
   private RangeValue.Range range = new RangeValue.Range(Integer.MIN_VALUE, Integer.MAX_VALUE, 0);
   private int value;

   protected IntegerParameter() {
   }

   @Override
   public String getName() {
      return name;
   }

   public void setName(final String name) {
      this.name = name;
   }

   public RangeValue.Range getRange() {
      return range;
   }

   public int getValue() {
      return value;
   }

   public void setValue(final int value) {
      this.value = clamp(value);
   }

   private int clamp(final int v) {
      return Math.max(range.getIntMin(), Math.min(range.getIntMax(), v));
   }
}
