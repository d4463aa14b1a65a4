package com.drarovan.flt.widget.theme;

import unnamed.AnalyzedBpmBindable;
import unnamed.ValueTarget;

/** The value of a theme binding ({@link AbstractThemeBinding}) that holds the tempo found by the analysis. */
public class AnalyzedBpm extends ValueTarget implements AnalyzedBpmBindable
{
}
