package com.drarovan.graphics;

/** A typeface (a font at no particular size). */
public interface FontFace
{
   String getName();
}
