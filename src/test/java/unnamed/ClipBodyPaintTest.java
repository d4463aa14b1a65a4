/*
 * Paints a marker item into a 100 by 20 pixel bitmap with the Java2D renderer, then reads pixels
 * back to see where the white body lands on the black fill. The track widget and the item share
 * that size and a timeline of 0..10 beats across 100 pixels. The bitmap's graphics context is
 * disposed before the image is read, and the bitmap itself is disposed last.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

import com.drarovan.base.geom.IntRectangle;
import com.drarovan.flt.widget.core.timeline.TimelineContext;
import com.drarovan.flt.widget.core.timeline.TrackWidget;
import com.drarovan.graphics.GraphicsContext;
import com.drarovan.graphics.PixelFormat;
import com.drarovan.graphics.java2d.Java2DBitmap;
import com.drarovan.graphics.java2d.Java2DRenderer;

/** A marker item paints its body, inset across the lane, in its colour within the clip area. */
class ClipBodyPaintTest
{
   @Test
   void aMarkerItemFillsItsBodyBetweenTheClipAreaAndTheClipEnd()
   {
      final TrackWidget track = new TrackWidget();
      track.setSize(100, 20);
      final Java2DBitmap bitmap = new Java2DBitmap(new Java2DRenderer(), 100, 20, PixelFormat.RGB24_32);
      final GraphicsContext g = bitmap.beginPaint();
      final MarkerItem item = new MarkerItem(g, track, new TimelineContext(0.0, 10.0), new IntRectangle(0, 0, 100, 20),
         PaintColor.WHITE);
      item.layout(0.0, 0.0, 100, 20);
      // The item makes no marker painter of its own.
      assertNull(item.createMarkerPainter());

      // The clip data spans beats 1 to 4, and the paint state's colour is black, the colour every
      // pixel outside the body reads.
      item.paint(g, new PaintState(PaintColor.BLACK, 1.0), new ClipData(1.0, 4.0, 0.0), null, null, 80, 10.0, 50.0,
         30.0, 0.0, 0.0, 0.0, false, false, false, false, false, null);
      g.dispose();
      final BufferedImage image = bitmap.getImage();
      // Pixels are opaque ARGB: white inside the body, black everywhere the item does not paint.
      assertEquals(0xffffffff, image.getRGB(15, 10));
      assertEquals(0xff000000, image.getRGB(5, 10), "left of the item");
      assertEquals(0xff000000, image.getRGB(35, 10), "after the clip's end");
      assertEquals(0xff000000, image.getRGB(15, 1), "above the body's inset");
      bitmap.dispose();
   }
}
