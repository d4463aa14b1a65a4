package com.drarovan.flt.widget.theme;

import unnamed.ValueTarget;

/** The value of a theme binding ({@link AbstractThemeBinding}) that holds whether an analysed amplitude envelope is available. */
public class IsAnalyzedAmplitudeEnvelopeAvailable extends ValueTarget
{
}
