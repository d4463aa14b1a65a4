package com.drarovan.extension.api.graphics;

/** How text is rendered (the font options an extension script can set). */
public interface FontOptions
{
   GraphicsOutput$AntialiasMode getAntialiasMode();

   void setAntialiasMode(GraphicsOutput$AntialiasMode mode);

   GraphicsOutput$SubPixelOrder getSubPixelOrder();

   void setSubPixelOrder(GraphicsOutput$SubPixelOrder order);

   GraphicsOutput$HintStyle getHintStyle();

   void setHintStyle(GraphicsOutput$HintStyle style);

   GraphicsOutput$HintMetrics getHintMetrics();

   void setHintMetrics(GraphicsOutput$HintMetrics metrics);
}
