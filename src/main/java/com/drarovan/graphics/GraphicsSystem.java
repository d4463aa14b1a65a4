/*
 * Declares what a native graphics backend offers: facts about its rendering API, loading and
 * scaling fonts, render settings, and memory images whose row size comes from getRowBytes.
 */
package com.drarovan.graphics;

import com.drarovan.base.platform.NativeMemoryBlock;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/** A native graphics system: its rendering API, fonts, render settings and images in memory. */
public interface GraphicsSystem
{
   boolean isHardwareAccelerated();

   boolean usesNonOpenGlApi();

   boolean usesDirect3D();

   FontFace loadFontFaceFromFile(File fontFile) throws IOException;

   FontFace loadFontFaceFromStream(String filePath, InputStream fontData) throws IOException;

   RenderSettings createRenderSettings();

   FontFace getDefaultFontFace();

   ScaledFont createScaledFont(FontFace face, double size);

   /**
    * The bytes in one pixel row for the format and width, the value that createMemoryImage takes
    * as rowBytes.
    */
   int getRowBytes(PixelFormat format, int width);

   MemoryImage createMemoryImage(NativeMemoryBlock buffer, int width, int height, int rowBytes, PixelFormat format,
                                 boolean releaseContent);
}
