package com.drarovan.flt.widget.theme;

import unnamed.BindingData;

/** The plain data of a theme binding ({@link AbstractThemeBinding}). */
public class ThemeBindingData extends BindingData
{
}
