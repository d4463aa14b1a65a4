package com.drarovan.extension.api.project.parameter;

/** A number parameter. */
public interface RealParameter extends Automatable
{
   /**
    * Read together with getUnit(); setValue instead takes its unit as an argument.
    */
   double getValue();

   Unit getUnit();

   /** Sets the value, given in the unit. */
   void setValue(double value, Unit unit);
}
