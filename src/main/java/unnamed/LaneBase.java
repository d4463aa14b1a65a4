package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The base of the value lanes of the model (the tempo lane and the like): a range of values (a
 * {@link NormalizedValue}) with the way its values run into and out of points, the mode its bar is drawn from,
 * whether the lane is shown and snaps, and the features its owner gives it.
 */
public abstract class LaneBase extends NormalizedValue
{
   private Interpolation interpolationIn = Interpolation.LINEAR;
   private Interpolation interpolationOut = Interpolation.LINEAR;
   private RangeMode rangeMode = RangeMode.MIN;
   private CurveType defaultCurve = CurveType.LINEAR;
   private double defaultDepth;
   private boolean visible = true;
   private boolean snapEnabled = true;
   private boolean initialized;
   private final Map<Class<?>, Object> features = new LinkedHashMap<>();

   protected LaneBase()
   {
   }

   /**
    * Sets the range (plain minimum, maximum and default), the interpolations into and out of points, the unit and
    * the mode the bar is drawn from.
    */
   protected final void setup(final double min, final double max, final double defaultValue,
      final Interpolation in, final Interpolation out, final ValueUnit unit, final RangeMode mode)
   {
      assert Checks.check(in != null && out != null && unit != null && mode != null);
      setRange(min, max, defaultValue);
      interpolationIn = in;
      interpolationOut = out;
      setUnit(unit);
      rangeMode = mode;
   }

   /** Sets up the curves of the lane's points from its interpolations: the curve that new points get. */
   protected void initCurves()
   {
      defaultCurve = interpolationOut.toCurveType();
   }

   /** Ends the setting up. */
   protected void finishInit()
   {
      initialized = true;
   }

   /** Whether the lane is set up and its range holds its default. */
   public boolean isValid()
   {
      return initialized && getMinimum() <= getMaximum() && getDefault() >= getMinimum()
         && getDefault() <= getMaximum();
   }

   public boolean isVisible()
   {
      return visible;
   }

   public void setVisible(final boolean visible)
   {
      this.visible = visible;
   }

   public boolean isSnapEnabled()
   {
      return snapEnabled;
   }

   public void setSnapEnabled(final boolean snapEnabled)
   {
      this.snapEnabled = snapEnabled;
   }

   /**
    * Sets the depth (0..1) that the curves of the lane's new points are bent by; the lane's default value is the one
    * its {@link #setup} gave.
    */
   public void setDefaultValue(final double depth)
   {
      assert Checks.check(depth >= 0.0 && depth <= 1.0);
      defaultDepth = depth;
   }

   /** Whether the lane's values are times (tempos); plain lanes hold plain values. */
   public boolean isTimeBased()
   {
      return false;
   }

   /** The plain value at a normalized position: what a point made at that height holds. */
   public double timeOf(final double normalized)
   {
      return toValue(normalized);
   }

   /** The lowest tempo (the range's minimum). */
   public double minBpm()
   {
      return getMinimum();
   }

   /** The highest tempo (the range's maximum). */
   public double maxBpm()
   {
      return getMaximum();
   }

   /** The step by which the value is changed from the keyboard (fine: a tenth of it). */
   public double valueFor(final boolean fine)
   {
      final double step = (getMaximum() - getMinimum()) / 100.0;
      return fine ? step / 10.0 : step;
   }

   /** The feature of the class that the lane was given, else that of the nearest holder of the lane, or null. */
   public Object getFeature(final Class<?> type)
   {
      for (final Object feature : features.values())
         if (type.isInstance(feature))
            return feature;
      return findAncestor(type);
   }
}
