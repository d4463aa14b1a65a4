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

   public DisplayConfig(final UiDispatcher dispatcher, final List<IntRectangle> screens, final double scale)
   {
      assert unnamed.Checks.check(dispatcher != null && !screens.isEmpty() && scale > 0);
      this.dispatcher = dispatcher;
      this.screens = List.copyOf(screens);
      this.scale = scale;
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
