package com.drarovan.graphics;

/** Whether the renderer rounds font metrics to whole pixels. */
public enum HintMetricsSetting
{
   /**
    * Reordering these constants changes their ordinal() values and the order compareTo gives.
    */
   DEFAULT,
   OFF,
   ON
}
