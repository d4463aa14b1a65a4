package com.drarovan.flt.document.core.iface;

/** The graphics that automation curves are rendered into ({@link unnamed.PaintGraphics} as the renderers see it). */
public interface GraphicsTarget extends unnamed.PaintGraphics
{
}
