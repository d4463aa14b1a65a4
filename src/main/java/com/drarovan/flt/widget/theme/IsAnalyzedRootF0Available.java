package com.drarovan.flt.widget.theme;

import unnamed.ValueTarget;

/** The value of a theme binding ({@link AbstractThemeBinding}) that holds whether an analysed root pitch is available. */
public class IsAnalyzedRootF0Available extends ValueTarget
{
}
