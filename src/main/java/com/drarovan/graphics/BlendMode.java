package com.drarovan.graphics;

/** How painted pixels combine with those below: replace them (SOURCE) or lie over them (OVER). */
public enum BlendMode
{
   OVER,
   SOURCE,
   ADD,
   MULTIPLY
}
