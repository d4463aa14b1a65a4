package com.drarovan.extension.api.graphics;

/** The order of the colour parts of a screen pixel, for sub-pixel text (for extension scripts). */
public enum GraphicsOutput$SubPixelOrder
{
   DEFAULT,
   RGB,
   BGR,
   VRGB,
   VBGR
}
