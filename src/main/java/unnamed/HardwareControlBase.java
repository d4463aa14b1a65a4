package unnamed;

/**
 * A kind of hardware control that controller scripts create (a knob, a slider, a fader): the range of values it
 * displays, set once while it is set up; completing the setup makes the range specification of the kind
 * ({@link #createRangeSpec(int, int)}) from it.
 */
public abstract class HardwareControlBase
{
   private double min;
   private double max = 1.0;
   private ValueRange rangeSpec;

   protected HardwareControlBase()
   {
   }

   /** Sets the range of values the control displays. */
   protected void setRange(final double min, final double max)
   {
      assert Checks.check(min <= max);
      assert Checks.check(this.rangeSpec == null);
      this.min = min;
      this.max = max;
   }

   /** Ends the setup: the range specification is made from the range (whole numbers around it). */
   protected void completeSetup()
   {
      assert Checks.check(this.rangeSpec == null);
      this.rangeSpec = this.createRangeSpec((int) Math.floor(this.min), (int) Math.ceil(this.max));
      assert Checks.check(this.rangeSpec != null);
   }

   /** The range specification of the kind of control, for ranges from min to max. */
   protected abstract ValueRange createRangeSpec(int min, int max);
}
