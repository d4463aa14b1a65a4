package com.drarovan.flt.widget.theme;

import unnamed.IsAnalyzedOnsetsBindable;
import unnamed.ValueTarget;

/** The value of a theme binding ({@link AbstractThemeBinding}) that holds whether analysed onsets are available. */
public class IsAnalyzedOnsetsAvailable extends ValueTarget implements IsAnalyzedOnsetsBindable
{
}
