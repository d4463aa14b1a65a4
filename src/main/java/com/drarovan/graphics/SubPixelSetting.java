package com.drarovan.graphics;

/** The sub-pixel order the renderer draws text for. */
public enum SubPixelSetting
{
   /**
    * Reordering these constants changes their ordinal() values and the order compareTo gives.
    */
   DEFAULT,
   RGB,
   BGR,
   VRGB,
   VBGR
}
