package com.drarovan.flt.widget.theme;

import unnamed.ValueTarget;

/** The value of a theme binding ({@link AbstractThemeBinding}) that holds whether the analysed root pitch is used. */
public class UseAnalyzedRootF0 extends ValueTarget
{
}
