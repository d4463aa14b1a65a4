package com.drarovan.windowing_system;

import com.drarovan.base.async.UiDispatcher;
import com.drarovan.base.geom.IntRectangle;

import java.util.List;

/** How a display is set up: the thread its events run on and (where the system does not tell) its screens. */
public class DisplayConfig
{
   private final UiDispatcher dispatcher;
   private final List<IntRectangle> screens;
   private final double scale;
   private final WindowingSystem windowingSystem;

   public DisplayConfig(final UiDispatcher dispatcher, final List<IntRectangle> screens, final double scale)
   {
      this(null, dispatcher, screens, scale);
   }

   /** The configuration of a display of the windowing system (its drags run on the display). */
   public DisplayConfig(final WindowingSystem windowingSystem, final UiDispatcher dispatcher,
                        final List<IntRectangle> screens, final double scale)
   {
      assert unnamed.Checks.check(dispatcher != null && !screens.isEmpty() && scale > 0);
      this.windowingSystem = windowingSystem;
      this.dispatcher = dispatcher;
      this.screens = List.copyOf(screens);
      this.scale = scale;
   }

   /** The windowing system that makes the display, or null when the configuration names none. */
   public WindowingSystem getWindowingSystem()
   {
      return windowingSystem;
   }

   public UiDispatcher getDispatcher()
   {
      return dispatcher;
   }

   public List<IntRectangle> getScreens()
   {
      return screens;
   }

   public double getScale()
   {
      return scale;
   }
}
