package com.drarovan.flt.document.core.iface;

/** What rendered notes are rendered for (a track's output, a bounce): where a track model renders its notes to. */
public interface RenderTarget
{
}
