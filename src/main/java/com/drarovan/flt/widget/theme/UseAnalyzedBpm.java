package com.drarovan.flt.widget.theme;

import unnamed.UseAnalyzedBpmBindable;
import unnamed.ValueTarget;

/** The value of a theme binding ({@link AbstractThemeBinding}) that holds whether the analysed tempo is used. */
public class UseAnalyzedBpm extends ValueTarget implements UseAnalyzedBpmBindable
{
}
