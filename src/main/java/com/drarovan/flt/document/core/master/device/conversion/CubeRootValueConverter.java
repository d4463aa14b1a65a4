/*
 * Maps a value d to the cube root of 10 to the power d, which is 10^(d/3); for example, d = 3
 * gives 10. Both ranges are ignored.
 */
package com.drarovan.flt.document.core.master.device.conversion;

import unnamed.RangeValue;

class CubeRootValueConverter implements ValueConverter {
    CubeRootValueConverter() {
    }

    @Override
    public double convertValue(double d, RangeValue rangeValue, RangeValue rangeValue2) {
        double pow = Math.pow(10.0d, d);
        return Math.pow(pow, 0.3333333333333333d);
    }
}
