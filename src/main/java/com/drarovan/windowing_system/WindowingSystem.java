package com.drarovan.windowing_system;

import unnamed.Checks;

/** A platform's windowing: makes displays, and knows the size of things on the platform. */
public abstract class WindowingSystem
{
   public abstract Display createDisplay(String applicationName, String applicationId, String iconPath,
                                         WindowEventListener windowEventListener, DisplayConfig displayConfig);

   private DragSession drag;

   /** Starts a drag of the data from the source (the pointer event that started it is given, or null). */
   public void startDrag(final DragStartInfo source, final unnamed.DataTransfer data, final Object event)
   {
      if (drag != null && drag.isActive())
         drag.drop(DropEffect.NOT_ALLOWED, false);
      drag = new DragSession(source, data);
   }

   /** The drag that runs, or null. */
   public DragSession getDrag()
   {
      return drag != null && drag.isActive() ? drag : null;
   }

   /** Ends the running drag with the effect (inside: on a window of this program). */
   public void endDrag(final DropEffect effect, final boolean inside)
   {
      if (drag != null)
      {
         drag.drop(effect, inside);
         drag = null;
      }
   }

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
