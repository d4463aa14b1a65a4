package com.drarovan.flt.widget.theme;

import unnamed.ValueTarget;

/** The value of a theme binding ({@link AbstractThemeBinding}) that holds the request that the root pitch be analysed. */
public class EnsureAnalyzedRootF0Available extends ValueTarget
{
}
