package com.drarovan.flt.widget.theme;

import unnamed.ValueTarget;

/** The value of a theme binding ({@link AbstractThemeBinding}) that holds the sample that the theme shows. */
public class SampleTarget extends ValueTarget
{
}
