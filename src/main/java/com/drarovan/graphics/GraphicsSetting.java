package com.drarovan.graphics;

/** The quality the renderer draws at. */
public enum GraphicsSetting
{
   /**
    * DEFAULT is declared first, so its ordinal() is 0; reordering changes that.
    */
   DEFAULT,
   LOW,
   HIGH
}
