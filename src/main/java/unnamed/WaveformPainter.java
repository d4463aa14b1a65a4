package unnamed;

import com.drarovan.flt.document.core.iface.SampleDocument;
import com.drarovan.graphics.GraphicsContext;
import com.drarovan.samplefile.SampleBuffer;

/**
 * Paints the waveform of a sample document into a view: for each pixel column the lowest and highest sample of the
 * frames it covers, around the middle of the view, in the column's colour (the last colour for columns past the
 * colours given), linear or perceptual (decibels, 60 dB range) in amplitude.
 */
public final class WaveformPainter
{
   private static final double RANGE_DB = 60.0;

   private WaveformPainter()
   {
   }

   public static void paint(final AudioWaveformView view, final GraphicsContext graphics, final int left,
                            final int top, final int width, final int height, final long sampleLength,
                            final SampleDocument document, final int[] colors, final double verticalScale,
                            final boolean perceptual)
   {
      if (width <= 0 || height <= 0 || sampleLength <= 0 || colors.length == 0)
         return;
      final SampleBuffer buffer = document.getSampleBuffer();
      final double framesPerPixel = (double) buffer.getFrameCount() / sampleLength;
      final double middle = top + height / 2.0;
      for (int i = 0; i < width; i++)
      {
         final long column = left + i;
         final int first = (int) Math.floor(column * framesPerPixel);
         final int last = (int) Math.min(buffer.getFrameCount(), Math.max(first + 1, Math.floor((column + 1) * framesPerPixel)));
         if (first >= buffer.getFrameCount())
            break;
         float low = 0f;
         float high = 0f;
         for (int f = first; f < last; f++)
         {
            final float v = buffer.get(f);
            low = Math.min(low, v);
            high = Math.max(high, v);
         }
         final double yHigh = middle - scale(high, perceptual) * verticalScale * height / 2.0;
         final double yLow = middle - scale(low, perceptual) * verticalScale * height / 2.0;
         graphics.setColor(PaintColor.fromArgb(colors[Math.min(i, colors.length - 1)]));
         graphics.fillRect(column, Math.max(top, yHigh), 1.0, Math.max(1.0, Math.min(top + height, yLow) - Math.max(top, yHigh)));
      }
   }

   private static double scale(final float value, final boolean perceptual)
   {
      if (!perceptual || value == 0f)
         return value;
      final double db = 20.0 * Math.log10(Math.abs(value));
      final double level = Math.max(0.0, 1.0 + db / RANGE_DB);
      return Math.signum(value) * level;
   }
}
