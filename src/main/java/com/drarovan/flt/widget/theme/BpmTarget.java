package com.drarovan.flt.widget.theme;

import unnamed.ValueTarget;

/** The value of a theme binding ({@link AbstractThemeBinding}) that holds the tempo that the theme shows. */
public class BpmTarget extends ValueTarget
{
}
