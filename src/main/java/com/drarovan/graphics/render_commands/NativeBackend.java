package com.drarovan.graphics.render_commands;

import com.drarovan.graphics.GraphicsNativeLibrary;

/** A renderer implemented in native code. */
public interface NativeBackend
{
   /** Whether the native graphics library is loaded, so that the renderer can be used. */
   default boolean isAvailable()
   {
      return GraphicsNativeLibrary.isLoaded();
   }
}
