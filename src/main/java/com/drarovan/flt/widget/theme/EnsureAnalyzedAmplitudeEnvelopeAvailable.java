package com.drarovan.flt.widget.theme;

import unnamed.ValueTarget;

/** The value of a theme binding ({@link AbstractThemeBinding}) that holds the request that the amplitude envelope be analysed. */
public class EnsureAnalyzedAmplitudeEnvelopeAvailable extends ValueTarget
{
}
