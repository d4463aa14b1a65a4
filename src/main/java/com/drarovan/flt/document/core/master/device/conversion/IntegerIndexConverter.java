/*
 * Declares a hook that turns an integer value on one integer parameter into a value on another.
 */
package com.drarovan.flt.document.core.master.device.conversion;

import unnamed.IntegerParameter;

public interface IntegerIndexConverter {
    int convertIndex(int i, IntegerParameter integerParameter, IntegerParameter integerParameter2);
}
