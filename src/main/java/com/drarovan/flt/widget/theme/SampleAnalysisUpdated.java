package com.drarovan.flt.widget.theme;

import unnamed.ValueTarget;

/** The value of a theme binding ({@link AbstractThemeBinding}) that holds the event that the sample analysis was updated. */
public class SampleAnalysisUpdated extends ValueTarget
{
}
