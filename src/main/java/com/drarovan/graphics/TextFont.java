package com.drarovan.graphics;

/** A typeface at a size: what text is painted in (its face) and measured with (its extents). */
public interface TextFont extends Font
{
}
