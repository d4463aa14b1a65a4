package com.drarovan.graphics.render_commands;

/** A renderer implemented in native code. */
public interface NativeBackend
{
   /** Whether the native library is loaded and can be used. */
   boolean isAvailable();
}
