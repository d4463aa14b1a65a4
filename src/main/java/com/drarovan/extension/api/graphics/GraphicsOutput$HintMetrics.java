package com.drarovan.extension.api.graphics;

/** Whether font metrics are rounded to whole pixels (for extension scripts). */
public enum GraphicsOutput$HintMetrics
{
   DEFAULT,
   OFF,
   ON
}
