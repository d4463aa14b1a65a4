package com.drarovan.graphics;

/** A typeface at a size, as a theme's text style resolves to: text is drawn in it and measured with it. */
public interface Font extends FontFace, ScaledFont
{
}
