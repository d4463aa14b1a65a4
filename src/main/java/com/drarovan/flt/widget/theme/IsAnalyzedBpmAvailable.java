package com.drarovan.flt.widget.theme;

import unnamed.ThemeLotListener;
import unnamed.ValueTarget;

/** The value of a theme binding ({@link AbstractThemeBinding}) that holds whether an analysed tempo is available. */
public class IsAnalyzedBpmAvailable extends ValueTarget implements ThemeLotListener
{
}
