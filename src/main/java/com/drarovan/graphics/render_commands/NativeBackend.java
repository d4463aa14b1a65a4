package com.drarovan.graphics.render_commands;

import com.drarovan.graphics.GraphicsNativeLibrary;

/** A renderer implemented in native code. */
public interface NativeBackend
{
}
