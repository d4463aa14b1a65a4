/*
 * Single-method callback that takes a flag plus source and target BooleanValue objects and returns
 * a boolean.
 */
package com.drarovan.flt.document.core.master.device.conversion;

import unnamed.BooleanValue;

public interface ParameterMatcher {
   boolean matches(boolean flag, BooleanValue source, BooleanValue target);
}
