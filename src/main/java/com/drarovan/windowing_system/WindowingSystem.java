package com.drarovan.windowing_system;


import unnamed.Checks;

/** A platform's windowing: makes displays, and knows the size of things on the platform. */
public abstract class WindowingSystem
{
   public abstract Display createDisplay(String applicationName, String applicationId, String iconPath,
                                         WindowEventListener windowEventListener, DisplayConfig displayConfig);

   /** Device-independent pixels for a length in layout pixels at the platform's base scale. */
   public float scale(final long length)
   {
      return (float) (length * getBaseScale());
   }

   /** Screen pixels per layout pixel before any user zoom. */
   public double getBaseScale()
   {
      return 1.0;
   }

   /** Reports an error that happened where no caller can take it (the render thread, a native callback). */
   public void reportError(final Throwable t)
   {
      Checks.LOG.error("windowing error", t);
   }
}
