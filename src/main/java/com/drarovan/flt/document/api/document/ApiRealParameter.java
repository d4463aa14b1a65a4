/*
 * Holds one number parameter whose unit is fixed when it is made. setValue turns a value given in
 * decibels or percent into a plain factor, and a plain factor into those units. It rejects any
 * other pair of units.
 */
package com.drarovan.flt.document.api.document;

import com.drarovan.extension.api.project.parameter.RealParameter;
import com.drarovan.extension.api.project.parameter.Unit;

/** A number parameter in one unit; values given in another unit are converted where they can be. */
class ApiRealParameter extends ApiAutomatable implements RealParameter
{
   ApiRealParameter(final String name, final Unit unit, final double value)
   {
      super(name);
      this.unit = unit;
      this.value = value;
   }

   @Override
   public double getValue()
   {
      return value;
   }

   @Override
   public Unit getUnit()
   {
      return unit;
   }

   @Override
   public void setValue(final double value, final Unit given)
   {
      // For example, -6 dB given to a NONE parameter stores 10^(-0.3), about 0.501, and 50 percent
      // stores 0.5; a NONE value of 0 given to a DECIBEL parameter becomes negative infinity.
      if (given == unit)
         this.value = value;
      else if (given == Unit.DECIBEL && unit == Unit.NONE)
         this.value = Math.pow(10.0, value / 20.0);
      else if (given == Unit.NONE && unit == Unit.DECIBEL)
         this.value = 20.0 * Math.log10(value);
      else if (given == Unit.PERCENT && unit == Unit.NONE)
         this.value = value / 100.0;
      else if (given == Unit.NONE && unit == Unit.PERCENT)
         this.value = value * 100.0;
      else
         throw new IllegalArgumentException(getName() + " is in " + unit + ", not " + given);
   }

   private final Unit unit;
   private double value;
}
