package com.drarovan.graphics.java2d;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.graphics.GraphicsContext;
import com.drarovan.graphics.PixelFormat;

import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

import unnamed.PaintColor;

/** What is painted into a layer's batch is drawn above the rest, where and as it was painted. */
class PaintLayersTest
{
   @Test
   void aLayerIsDrawnAboveLaterPaintInItsOwnCoordinates()
   {
      final Java2DBitmap bitmap = new Java2DBitmap(new Java2DRenderer(), 40, 40, PixelFormat.RGB24_32);
      final GraphicsContext g = bitmap.beginPaint();
      g.save();
      g.translate(10, 10);
      g.getPaintBatch(1).fillRect(0, 0, 5, 5, PaintColor.WHITE);
      g.restore();
      g.setColor(PaintColor.BLACK);
      g.fillRect(0, 0, 40, 40);
      g.dispose();
      final BufferedImage image = bitmap.getImage();
      assertEquals(0xffffffff, image.getRGB(12, 12));
      assertEquals(0xff000000, image.getRGB(2, 2));
      bitmap.dispose();
   }
}
