package unnamed;

import java.util.Objects;

import com.drarovan.ramona.core.ModelObject;

/**
 * A slice of a sliced sample: where it starts and how long it is (seconds into the sample), whether the user
 * placed it (manual) or the slicing found it, whether it is disabled or selected, the three zone parameters that it
 * plays with, their modulation (bipolar, -1 to 1; in effect while modulation is enabled), the zone that plays it and
 * how it is shown ({@link SliceModel}). Listeners hear changes of its position, end and disabled state.
 */
public class Slice extends ModelObject implements SliceHandle, com.drarovan.ramona.core.DataObject
{
   private final ChangeNotifier positionListeners = new ChangeNotifier();
   private final ChangeNotifier endListeners = new ChangeNotifier();
   private final ChangeNotifier disabledListeners = new ChangeNotifier();
   private final SliceModel model = new SliceModel();
   private final SampleZone zone;
   private double position;
   private double length;
   private final double[] zoneParameters = new double[3];
   private final double[] modulations = new double[3];
   private boolean modulationEnabled;
   private boolean manual;

   protected Slice(final SampleZone zone)
   {
      this.zone = Objects.requireNonNull(zone);
   }

   /** A slice of the zone's sample at the position, of the length, with its zone parameters. */
   public static Slice create(final SampleZone zone, final double position, final double length,
                              final double zoneParameter1, final double zoneParameter2, final double zoneParameter3,
                              final boolean manual)
   {
      final Slice slice = new Slice(zone);
      slice.position = Math.max(0.0, position);
      slice.length = Math.max(0.0, length);
      slice.zoneParameters[0] = zoneParameter1;
      slice.zoneParameters[1] = zoneParameter2;
      slice.zoneParameters[2] = zoneParameter3;
      slice.manual = manual;
      return slice;
   }

   public SampleZone getZone()
   {
      return zone;
   }

   public SliceModel getModel()
   {
      return model;
   }

   // ---- position, length, end

   public double getPosition()
   {
      return position;
   }

   public void setPosition(final double newPosition)
   {
      final double value = Math.max(0.0, newPosition);
      final double old = position;
      if (old == value)
         return;
      final double oldEnd = getEnd();
      position = value;
      positionListeners.fireValueChanged(this, value, old);
      endListeners.fireValueChanged(this, getEnd(), oldEnd);
   }

   public double getLength()
   {
      return length;
   }

   public void setLength(final double newLength)
   {
      assert Checks.check(newLength >= 0.0);
      final double value = Math.max(0.0, newLength);
      if (length == value)
         return;
      final double oldEnd = getEnd();
      length = value;
      endListeners.fireValueChanged(this, getEnd(), oldEnd);
   }

   /** Where the slice ends: its position plus its length. */
   public double getEnd()
   {
      return position + length;
   }

   // ---- state

   /** Whether the user placed the slice (else the slicing found it, and slicing again may move it). */
   public boolean isManual()
   {
      return manual;
   }

   public void setManual(final boolean manual)
   {
      this.manual = manual;
   }

   public boolean isDisabled()
   {
      return false;
   }

   public boolean isSelected()
   {
      return false;
   }

   // ---- zone parameters and their modulation

   public double getZoneParameter1()
   {
      return zoneParameters[0];
   }

   public void setZoneParameter1(final double value)
   {
      setZoneParameter(0, value);
   }

   /** The value of zone parameter 1 that plays: with its modulation added while modulation is enabled. */
   public double getParam1()
   {
      return effectiveParameter(0);
   }

   public void setModulation1(final double value)
   {
      setModulation(0, value);
   }

   public double getZoneParameter2()
   {
      return zoneParameters[1];
   }

   public void setZoneParameter2(final double value)
   {
      setZoneParameter(1, value);
   }

   /** The value of zone parameter 2 that plays: with its modulation added while modulation is enabled. */
   public double getParam2()
   {
      return effectiveParameter(1);
   }

   public void setModulation2(final double value)
   {
      setModulation(1, value);
   }

   public double getZoneParameter3()
   {
      return zoneParameters[2];
   }

   public void setZoneParameter3(final double value)
   {
      setZoneParameter(2, value);
   }

   /** The value of zone parameter 3 that plays: with its modulation added while modulation is enabled. */
   public double getParam3()
   {
      return effectiveParameter(2);
   }

   public void setModulation3(final double value)
   {
      setModulation(2, value);
   }

   private void setZoneParameter(final int index, final double value)
   {
      zoneParameters[index] = value;
   }

   private void setModulation(final int index, final double value)
   {
      assert Checks.check(value >= -1.0 && value <= 1.0);
      final double clamped = Math.max(-1.0, Math.min(1.0, value));
      modulations[index] = clamped;
   }

   private double effectiveParameter(final int index)
   {
      if (!modulationEnabled)
         return zoneParameters[index];
      return Math.max(-1.0, Math.min(1.0, zoneParameters[index] + modulations[index]));
   }

   public void setModulationEnabled(final boolean enabled)
   {
      modulationEnabled = enabled;
   }

   /** Whether a modulation is in effect (enabled, and one of the three is not zero). */
   public boolean hasModulation()
   {
      return modulationEnabled && (modulations[0] != 0.0 || modulations[1] != 0.0 || modulations[2] != 0.0);
   }

   // ---- listeners

   public void listenPosition(final EventCallback callback)
   {
      positionListeners.addListener(callback);
   }

   public void unlistenPosition(final EventCallback callback)
   {
      positionListeners.removeListener(callback);
   }

   public void listenEnd(final EventCallback callback)
   {
      endListeners.addListener(callback);
   }

   public void unlistenEnd(final EventCallback callback)
   {
      endListeners.removeListener(callback);
   }

   public void listenDisabled(final EventCallback callback)
   {
      disabledListeners.addListener(callback);
   }

   public void unlistenDisabled(final EventCallback callback)
   {
      disabledListeners.removeListener(callback);
   }
}
