package com.drarovan.flt.widget.theme;

import unnamed.ValueTarget;

/** The value of a theme binding ({@link AbstractThemeBinding}) that holds the request that the onsets be analysed. */
public class EnsureAnalyzedOnsetsAvailable extends ValueTarget
{
}
