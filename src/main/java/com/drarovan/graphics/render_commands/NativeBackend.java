package com.drarovan.graphics.render_commands;

/** A renderer implemented in native code. */
public interface NativeBackend
{
}
