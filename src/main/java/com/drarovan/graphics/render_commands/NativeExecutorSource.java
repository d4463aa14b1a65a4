/*
 * Extends NativeBackend with one method that creates a native render command executor and returns
 * it as a long.
 */
package com.drarovan.graphics.render_commands;

public interface NativeExecutorSource extends NativeBackend {

    long createNativeRenderCommandExecutor();
}
