package com.drarovan.flt.control_surface.proxy;

/** An object of a controller script that must be disposed of on the control surface thread. */
public interface ObjectThatWantsToDisposeOnControlSurfaceThread
{
   void disposeOnControlSurfaceThread();
}
