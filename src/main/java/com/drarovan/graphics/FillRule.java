package com.drarovan.graphics;

/** Which points a self-overlapping path fills. */
public enum FillRule
{
   WINDING,
   EVEN_ODD
}
