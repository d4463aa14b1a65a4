/*
 * Owns a native Skia font built from a SkiaFontFace at a given size, and answers font and text
 * measurements by passing its pointer to native calls. The constructor fails if native creation
 * returns zero. dispose releases the font once and zeroes the pointer, so later disposal does
 * nothing.
 */
package com.drarovan.graphics.skia;

import com.drarovan.graphics.FontExtents;
import com.drarovan.graphics.ScaledFont;
import com.drarovan.graphics.TextExtents;
import com.drarovan.graphics.render_commands.NativeResource;

import unnamed.Diagnostics;

public class SkiaScaledFont implements ScaledFont, NativeResource {

	public SkiaScaledFont(final SkiaFontFace face, final double size, final SkiaRenderSettings settings) {
		assert Diagnostics.checkArgument(face != null);
		assert Diagnostics.checkArgument(settings != null);
		this.face = face;
		this.settings = settings;
		// The face's pointer is only read here; disposing this font never disposes the face, which
		// its own holder must release.
		this.scaledFontPtr = create(face.getSkiaFontFacePtr(), size);
		if (scaledFontPtr == 0) {
			throw new IllegalStateException();
		}
	}

	private static native long create(long skiaFontFacRef, double size);

	@Override
	public void dispose() {
		if (scaledFontPtr != 0) {
			destroy(scaledFontPtr);
			scaledFontPtr = 0;
		}
	}

	private static native void destroy(long fontRef);

	@Override
	public FontExtents getFontExtents() {
		return getFontExtents(scaledFontPtr);
	}

	private static native FontExtents getFontExtents(long skiaFontRef);

	@Override
	public TextExtents getTextExtents(final String text) {
		return getTextExtents(scaledFontPtr, text);
	}

	private static native TextExtents getTextExtents(long skiaFontRef, String text);

	@Override
	public long createNativeHandle() {
		return createNativeScaledFont(scaledFontPtr);
	}

	private static native long createNativeScaledFont(long skiaFontRef);

	private final SkiaFontFace face;
	private final SkiaRenderSettings settings;
	private long scaledFontPtr;

}
