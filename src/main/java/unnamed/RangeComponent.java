package unnamed;

/**
 * A widget holding an integer value within a range (from, to): activating it switches it on, deactivating it off; a
 * value is kept within the range when applied.
 */
public abstract class RangeComponent extends AbstractWidget2 implements Activatable {
   private int from;
   private int to = Integer.MAX_VALUE;
   private int value;
   private boolean switchedOn;
   private int activations;

   protected RangeComponent() {
   }

   /** Sets the range the value is kept in (both ends included) and brings the value into it. */
   protected void setRange(final int from, final int to) {
      assert AssertUtil.check(from <= to);
      this.from = from;
      this.to = to;
      value = clamp(value);
   }

   public int getValue() {
      return value;
   }

   /** The value the component takes when it is activated: the start of its range. */
   public int getDefaultValue() {
      return from;
   }

   /** Sets the value, kept within the range. */
   public void applyValue(final int newValue) {
      final int clamped = clamp(newValue);
      if (clamped == value)
         return;
      value = clamped;
      refresh();
   }

   private int clamp(final int v) {
      return Math.max(from, Math.min(to, v));
   }

   /** Shows the current value again. */
   public void refresh() {
      requestRedraw();
   }

   @Override
   public void activate() {
      activations++;
   }

   @Override
   public void deactivate() {
      assert AssertUtil.check(activations > 0);
      activations--;
   }

   /** Switches the component on or off (as shown). */
   public void setActive(final boolean active) {
      if (switchedOn == active)
         return;
      switchedOn = active;
      refresh();
   }
}
