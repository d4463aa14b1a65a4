package com.drarovan.flt.widget.theme;

import unnamed.ManualBpmBindable;
import unnamed.ValueTarget;

/** The value of a theme binding ({@link AbstractThemeBinding}) that holds the tempo set by hand. */
public class ManualBpm extends ValueTarget implements ManualBpmBindable
{
}
