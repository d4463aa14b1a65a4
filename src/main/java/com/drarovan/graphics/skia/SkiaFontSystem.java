/*
 * Loads font faces into native Skia memory, either by file path or from an in-memory copy of a
 * stream, and wraps the returned pointer in a SkiaFontFace. A zero pointer from the native loader
 * becomes an IOException. Each load is bracketed by a Curve that is begun with a descriptive label
 * and ended in a finally block, so it ends even when loading fails.
 */
package com.drarovan.graphics.skia;

import com.drarovan.graphics.FontFace;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import unnamed.Curve;
import unnamed.Diagnostics;

public class SkiaFontSystem {

    public FontFace loadFontFaceFromFile(final File fontFile) throws IOException {
        final String fileName = fontFile.getAbsolutePath();
        final Curve curve = Curve.begin("SkiaFontSystem.loadFontFace(file:" + fileName + ")");
        try {
            final long fontFaceNative = loadFontFaceWithPath(fileName);
            if (fontFaceNative == 0) {
                throw new IOException("Error loading font from " + fileName);
            }
            // The absolute path becomes the face's name.
            return new SkiaFontFace(fileName, fontFaceNative);
        } finally {
            curve.end();
        }
    }

    private static native long loadFontFaceWithPath(String filePath);

    public FontFace loadFontFaceFromStream(final String filePath, final InputStream stream) throws IOException {
        assert Diagnostics.checkArgument(stream != null);
        final Curve curve = Curve.begin("SkiaFontSystem.loadFontFace(stream:" + filePath + ")");
        // Declaring the stream as a resource closes the caller's stream whether loading succeeds
        // or fails.
        try (InputStream inputStream = stream) {

            final ByteArrayOutputStream bos = new ByteArrayOutputStream(10000);
            int byteRead;
            // Bytes are copied one read() call at a time until end of stream, and the buffer grows
            // past its initial 10000 bytes as needed.
            while ((byteRead = stream.read()) != -1) {
                bos.write(byteRead);
            }
            final byte[] fontData = bos.toByteArray();

            final long fontFaceNative = loadFontFaceWithData(fontData);
            if (fontFaceNative == 0) {
                throw new IOException("Error loading font");
            }
            return new SkiaFontFace(filePath, fontFaceNative);
        } finally {
            curve.end();
        }
    }

    private static native long loadFontFaceWithData(byte[] data);


}
