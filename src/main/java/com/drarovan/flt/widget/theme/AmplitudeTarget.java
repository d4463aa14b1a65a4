package com.drarovan.flt.widget.theme;

import unnamed.AmplitudeBindable;
import unnamed.ValueTarget;

/** The value of a theme binding ({@link AbstractThemeBinding}) that holds the amplitude (envelope) that the theme shows. */
public class AmplitudeTarget extends ValueTarget implements AmplitudeBindable
{
}
