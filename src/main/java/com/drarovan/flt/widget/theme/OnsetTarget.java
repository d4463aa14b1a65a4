package com.drarovan.flt.widget.theme;

import unnamed.ValueTarget;

/** The value of a theme binding ({@link AbstractThemeBinding}) that holds the onsets that the theme shows. */
public class OnsetTarget extends ValueTarget
{
}
