package com.drarovan.ramona.core;

/**
 * A handle on a numeric member of an object (a track's volume), as the mixer track interfaces hand their members out:
 * a {@link Parameter} whose value is a number.
 */
public interface NumericParameter extends Parameter {

   /** Sets the value from a double. */
   default void setDoubleValue(final double value) {
      setValue(value);
   }
}
