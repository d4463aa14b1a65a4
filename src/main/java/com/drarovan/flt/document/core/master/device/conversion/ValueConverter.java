/*
 * Declares a hook that converts a decimal value from one range parameter to another.
 */
package com.drarovan.flt.document.core.master.device.conversion;

import unnamed.RangeValue;

public interface ValueConverter {
    double convertValue(double d, RangeValue rangeValue, RangeValue rangeValue2);
}
