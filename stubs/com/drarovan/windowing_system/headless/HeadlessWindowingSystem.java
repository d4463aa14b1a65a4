/*
 * Stand-in for the native windowing system (com.drarovan.win32_windowing_system, Windows only): a headless windowing
 * system whose displays have screens of a configured size and windows that paint into images (Java2D renderer).
 */
package com.drarovan.windowing_system.headless;

import com.drarovan.windowing_system.Display;
import com.drarovan.windowing_system.DisplayConfig;
import com.drarovan.windowing_system.WindowEventListener;
import com.drarovan.windowing_system.WindowingSystem;

/** Makes headless displays. */
public class HeadlessWindowingSystem extends WindowingSystem
{
   private static final HeadlessWindowingSystem INSTANCE = new HeadlessWindowingSystem();

   public static HeadlessWindowingSystem getInstance()
   {
      return INSTANCE;
   }

   @Override
   public Display createDisplay(final String applicationName, final String applicationId, final String iconPath,
                                final WindowEventListener windowEventListener, final DisplayConfig displayConfig)
   {
      // the display's drags run on this windowing system: the configuration names it
      final DisplayConfig config = displayConfig.getWindowingSystem() == this ? displayConfig
         : new DisplayConfig(this, displayConfig.getDispatcher(), displayConfig.getScreens(), displayConfig.getScale());
      return new HeadlessDisplay(this, windowEventListener, config);
   }
}
