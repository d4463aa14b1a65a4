package com.drarovan.flt.control_surface.values;

import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

/**
 * A ranged value of the program as a controller sees it (a parameter, a volume): a normalized value from 0 to 1 and
 * a modulation from -1 to 1 that a controller adds without changing the value. The changes are made on the document
 * thread; subclasses write them to the program's state.
 */
public abstract class AbstractRangedValueProxy extends ControlSurfaceObject
{
   protected AbstractRangedValueProxy(final ControlSurfaceObject parent, final boolean exposed)
   {
      super(parent, exposed);
   }

   /** The normalized value (0..1) on the document side. */
   public double getNormalizedValue()
   {
      return mNormalizedValue;
   }

   /** Sets the normalized value now (document thread), clamped to 0..1; it is written even when unchanged here. */
   public void doSetNormalizedValueImmediately(final double value)
   {
      final double clamped = Math.max(0.0, Math.min(1.0, value));
      mNormalizedValue = clamped;
      applyNormalizedValue(clamped);
   }

   /** Sets the modulation now (document thread), clamped to -1..1. */
   public void doSetModulationValueImmediately(final double value)
   {
      final double clamped = Math.max(-1.0, Math.min(1.0, value));
      if (clamped == mModulationValue)
         return;
      mModulationValue = clamped;
      applyModulationValue(clamped);
   }

   /** Writes the normalized value to the program's state. */
   protected abstract void applyNormalizedValue(double value);

   /** Writes the modulation to the program's state. */
   protected abstract void applyModulationValue(double value);

   private double mNormalizedValue;
   private double mModulationValue;
}
