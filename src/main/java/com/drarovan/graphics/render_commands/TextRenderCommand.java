package com.drarovan.graphics.render_commands;

import com.drarovan.graphics.Msg;

import unnamed.PaintColor;

/** The text state of an output: how text is drawn (the base command draws it as it is given). */
public class TextRenderCommand implements Msg
{
   public void draw(final RenderCommandGraphicsOutput out, final double x, final double y, final String text,
                    final PaintColor color)
   {
      out.drawTextRaw(x, y, text, color);
   }

   public void draw(final RenderCommandGraphicsOutput out, final double x, final double y, final String text,
                    final PaintColor color, final boolean wrap)
   {
      out.drawTextRawWrapped(x, y, text, color, wrap);
   }
}
