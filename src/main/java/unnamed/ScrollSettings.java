package unnamed;

import com.drarovan.base.platform.Platform;

/** How this platform's scroll wheel reports a turn: in pixels (touchpads, macOS) or in steps of the wheel. */
public final class ScrollSettings
{
   /** The system property that overrides the platform's default: {@code pixels} or {@code steps}. */
   public static final String PROPERTY = "drarovan.wheelUnits";

   private ScrollSettings()
   {
   }

   /** Whether a wheel turn is reported in pixels rather than in steps, when nothing says which. */
   public static boolean prefersPixels()
   {
      final String units = System.getProperty(PROPERTY);
      if(units != null)
         return "pixels".equalsIgnoreCase(units.trim());
      return Platform.isMac();
   }
}
