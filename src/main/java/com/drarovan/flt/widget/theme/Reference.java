package com.drarovan.flt.widget.theme;

import unnamed.ReferenceBindable;
import unnamed.ValueTarget;

/** The value of a theme binding ({@link AbstractThemeBinding}) that holds the reference that the theme follows. */
public class Reference extends ValueTarget implements ReferenceBindable
{
}
