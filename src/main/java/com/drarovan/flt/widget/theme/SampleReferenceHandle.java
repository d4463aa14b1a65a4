package com.drarovan.flt.widget.theme;

import unnamed.ValueTarget;

/** The value of a theme binding ({@link AbstractThemeBinding}) that holds the handle on the sample reference. */
public class SampleReferenceHandle extends ValueTarget
{
}
