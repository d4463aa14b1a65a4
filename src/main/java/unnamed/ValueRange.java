package unnamed;

import com.drarovan.base.serial.ClassKey;
import com.drarovan.base.serial.PropertyKey;

/**
 * A numeric range with a value in it: its lower and upper bounds, its middle and the value, kept in a document
 * element ({@link #data}, also reached as {@link #value}) so that it can be written into a document as it is.
 * The modulation vocabulary names the same four numbers low, high, shift and amount.
 */
public class ValueRange
{
   public static final ClassKey RANGE_CLASS = new ClassKey(0, "value_range");
   static final PropertyKey MIN = new PropertyKey("min");
   static final PropertyKey MAX = new PropertyKey("max");
   static final PropertyKey MID = new PropertyKey("mid");
   static final PropertyKey VALUE = new PropertyKey("value");
   static final PropertyKey SCALE = new PropertyKey("scale");
   static final PropertyKey UNIT = new PropertyKey("unit");

   /** The range over the element, which holds (or will hold) its numbers. */
   public ValueRange(final PropertyElement element)
   {
      assert Checks.check(element != null);
      this.data = element;
      this.value = element;
   }

   /** A new range, all of whose numbers are 0. */
   public static ValueRange create()
   {
      final ValueRange range = new ValueRange(new PropertyElement(RANGE_CLASS));
      range.setMin(0.0);
      range.setMax(0.0);
      range.setMid(0.0);
      range.setValue(0.0);
      return range;
   }

   /** The range from min to max, with its value and middle at the middle. */
   public static ValueRange of(final double min, final double max)
   {
      assert Checks.check(min <= max);
      final ValueRange range = create();
      range.setMin(min);
      range.setMax(max);
      range.setMid((min + max) / 2.0);
      range.setValue((min + max) / 2.0);
      return range;
   }

   public static ValueRange of(final int min, final int max)
   {
      return of((double) min, (double) max);
   }

   /** The range from min to max with the default as its value, spread by the scale and shown in the unit. */
   public static ValueRange of(final double min, final double max, final double defaultValue, final ScaleType scale,
                               final Unit unit)
   {
      assert Checks.check(defaultValue >= min && defaultValue <= max);
      final ValueRange range = of(min, max);
      range.setValue(defaultValue);
      range.data.setString(SCALE, String.valueOf(scale));
      range.data.setString(UNIT, unit.getSymbol());
      return range;
   }

   /** A copy over a copy of the element. */
   public ValueRange copy()
   {
      return new ValueRange(data.copy());
   }

   private double get(final PropertyKey key)
   {
      final Object number = data.get(key);
      return number instanceof Number n ? n.doubleValue() : 0.0;
   }

   public double getMin()
   {
      return get(MIN);
   }

   public void setMin(final double min)
   {
      data.setDouble(MIN, min);
   }

   public double getMax()
   {
      return get(MAX);
   }

   public void setMax(final double max)
   {
      data.setDouble(MAX, max);
   }

   public void setMid(final double mid)
   {
      data.setDouble(MID, mid);
   }

   public double getValue()
   {
      return get(VALUE);
   }

   public void setValue(final double value)
   {
      data.setDouble(VALUE, value);
   }

   /** Another name for {@link #setValue}: the amount of a modulation range. */
   public void setAmount(final double amount)
   {
      setValue(amount);
   }

   /** Another name for {@link #setMin}. */
   public void setLow(final double low)
   {
      setMin(low);
   }

   /** Another name for {@link #setMax}. */
   public void setHigh(final double high)
   {
      setMax(high);
   }

   /** Another name for {@link #setMid}. */
   public void setShift(final double shift)
   {
      setMid(shift);
   }

   @Override
   public String toString()
   {
      return "[" + getMin() + ".." + getMax() + ": " + getValue() + "]";
   }

   /** The element that holds the numbers. */
   public final PropertyElement data;
   /** The same element as {@link #data}. */
   public final PropertyElement value;
}
