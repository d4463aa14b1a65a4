package com.drarovan.flt.widget.theme;

import unnamed.PaintColor;

/**
 * The colours of a lane in one state (normal, hovered, selected): its background and what is painted on it.
 */
public record ColorSet(PaintColor background, PaintColor foreground)
{
}
