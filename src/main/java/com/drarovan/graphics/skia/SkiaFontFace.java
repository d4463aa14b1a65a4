/*
 * Owns a native Skia font face pointer together with the name it was loaded under. The pointer
 * must be nonzero at construction. dispose clears it, so a second dispose does nothing, and
 * createNativeHandle refuses to run once it is cleared.
 */
package com.drarovan.graphics.skia;

import com.drarovan.graphics.FontFace;
import com.drarovan.graphics.render_commands.NativeResource;

public class SkiaFontFace implements FontFace, NativeResource {

    SkiaFontFace(final String fontName, final long fontFaceNative) {
        if (fontFaceNative == 0) {
            throw new IllegalStateException();
        }
        this.fontName = fontName;
        this.mSkiaFontFacePtr = fontFaceNative;
    }

    @Override
    public void dispose() {
        if (mSkiaFontFacePtr != 0) {
            destroyFont(mSkiaFontFacePtr);
            mSkiaFontFacePtr = 0;
        }
    }

    private static native void destroyFont(long fontFace);

    @Override
    public String getName() {
        return fontName;
    }

    @Override
    public long createNativeHandle() {
        if (mSkiaFontFacePtr == 0) {
            throw new IllegalStateException();
        }
        // A handle is requested from native code on every call; nothing is cached here.
        return createNativeFontFace(mSkiaFontFacePtr);
    }

    private static native long createNativeFontFace(long skiaFontFacRef);

    long getSkiaFontFacePtr() {
        return mSkiaFontFacePtr;
    }

    private long mSkiaFontFacePtr = 0;
    private final String fontName;
}
