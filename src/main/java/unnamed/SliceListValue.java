package unnamed;

import com.drarovan.ramona.core.ModelObject;

/**
 * A slice as a sliced sample preset keeps it (an item of its "slices" list, class "sliced_sample_preset_slice", see
 * {@link SliceFactory}): where it starts (seconds into the sample), its three zone parameters, and whether the
 * user placed it by hand. {@link SlicedSampleResource2} makes the slices of a resource from these and back.
 */
public class SliceListValue extends ModelObject
{
   private String kind = "";
   private double position;
   private final double[] zoneParameters = new double[3];
   private boolean manual;

   public SliceListValue()
   {
   }

   /** A slice record of the kind (the name written with it, e.g. "SLICE"), at position 0. */
   public static SliceListValue create(final String kind)
   {
      assert Checks.check(kind != null);
      final SliceListValue value = new SliceListValue();
      value.kind = kind;
      return value;
   }

   public double getPosition()
   {
      return position;
   }

   public void setPosition(final double position)
   {
      this.position = position;
   }

   public double getZoneParameter1()
   {
      return zoneParameters[0];
   }

   public void setZoneParameter1(final double value)
   {
      zoneParameters[0] = value;
   }

   public double getZoneParameter2()
   {
      return zoneParameters[1];
   }

   public void setZoneParameter2(final double value)
   {
      zoneParameters[1] = value;
   }

   public double getZoneParameter3()
   {
      return zoneParameters[2];
   }

   public void setZoneParameter3(final double value)
   {
      zoneParameters[2] = value;
   }

   public boolean isManual()
   {
      return manual;
   }

   public void setManual(final boolean manual)
   {
      this.manual = manual;
   }

   @Override
   public String toString()
   {
      return kind + "@" + position + (manual ? " (manual)" : "");
   }
}
