/*
 * Performs the one-time native Skia setup. The flag is set first, then the native library is
 * loaded, and only then does initSkia receive the context's ordinal; later calls return early.
 */
package com.drarovan.graphics.skia;

import com.drarovan.graphics.GraphicsNativeLibrary;
import com.drarovan.graphics.render_commands.RenderContext;

import unnamed.Diagnostics;

public class SkiaLibrary {

	private static boolean initialized = false;

	static void initialize(final RenderContext api) {
		assert !initialized;
		if (initialized) {
			return;
		}
		Diagnostics.LOG.info("Initializing Skia graphics backend using " + api.getId());
		initialized = true;
		GraphicsNativeLibrary.load();
		initSkia(api.ordinal());
	}

	private static native void initSkia(int api);


}
