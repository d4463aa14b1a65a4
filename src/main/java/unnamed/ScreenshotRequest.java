package unnamed;

import com.drarovan.base.async.CompletionListener;
import com.drarovan.base.geom.IntRectangle;

import java.io.File;

/** A screenshot that a window takes at its next paint: the area (window pixels), the PNG file, who to tell. */
public final class ScreenshotRequest
{
   private final File file;
   private final IntRectangle area;
   private final CompletionListener listener;

   public ScreenshotRequest(final File file, final IntRectangle area, final CompletionListener listener)
   {
      this.file = file;
      this.area = area;
      this.listener = listener;
   }

   public File getFile()
   {
      return file;
   }

   public IntRectangle getArea()
   {
      return area;
   }

   public CompletionListener getListener()
   {
      return listener;
   }
}
