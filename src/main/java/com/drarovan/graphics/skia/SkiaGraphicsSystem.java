/*
 * Implements the graphics system on top of Skia for one RenderContext and publishes backend
 * descriptors for five contexts. Constructing it registers the new object as the process-wide
 * currentInstance before the one-time native library setup runs, and the descriptors read and fill
 * that same field. Font loading is delegated to a private SkiaFontSystem, while images and scaled
 * fonts come from the Skia-specific classes.
 */
package com.drarovan.graphics.skia;

import com.drarovan.base.platform.NativeMemoryBlock;
import com.drarovan.graphics.FontFace;
import com.drarovan.graphics.GraphicsSystem;
import com.drarovan.graphics.PixelFormat;
import com.drarovan.graphics.RenderSettings;
import com.drarovan.graphics.ScaledFont;
import com.drarovan.graphics.render_commands.BackendDescriptor;
import com.drarovan.graphics.render_commands.NativeExecutorSource;
import com.drarovan.graphics.render_commands.RenderContext;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import unnamed.Assertions;

public class SkiaGraphicsSystem implements NativeExecutorSource, GraphicsSystem {

	public static BackendDescriptor createBackend(final RenderContext api) {
		// Backend names are the context id prefixed with "skia-", and the label is taken from the
		// context unchanged.
		return new SkiaBackendDescriptor("skia-" + api.getId(), api.getLabel(), api);
	}

	/**
	 * These are created during class initialization, so loading this class builds all five
	 * descriptors, though none of them creates a graphics system until asked.
	 */
	public static final BackendDescriptor softwareBackend = SkiaGraphicsSystem.createBackend(RenderContext.Software);
	public static final BackendDescriptor openGlBackend = SkiaGraphicsSystem.createBackend(RenderContext.OpenGL);
	public static final BackendDescriptor vulkanBackend = SkiaGraphicsSystem.createBackend(RenderContext.Vulkan);
	public static final BackendDescriptor direct3dBackend = SkiaGraphicsSystem.createBackend(RenderContext.Direct3D);
	public static final BackendDescriptor metalBackend = SkiaGraphicsSystem.createBackend(RenderContext.Metal);

	/**
	 * Shared by every descriptor; it is null until the first system is constructed and is never
	 * cleared here.
	 */
	static SkiaGraphicsSystem currentInstance;

	private final SkiaFontSystem fontSystem = new SkiaFontSystem();
	private final RenderContext api;

	SkiaGraphicsSystem(final RenderContext api) {
		assert Assertions.check(currentInstance == null);
		// The field is assigned before SkiaLibrary.initialize runs, so it is already set even if
		// native setup throws.
		currentInstance = this;
		SkiaLibrary.initialize(api);
		this.api = api;
	}

	static native boolean isRenderingApiAvailable(int api);

	@Override
	public boolean isHardwareAccelerated() {
		return api.isHardwareAccelerated();
	}

	@Override
	public boolean usesNonOpenGlApi() {
		return api != RenderContext.OpenGL;
	}

	@Override
	public boolean usesDirect3D() {
		return api == RenderContext.Direct3D;
	}

	public RenderContext getApi() {
		return api;
	}

	@Override
	public native long createNativeRenderCommandExecutor();

	@Override
	public FontFace loadFontFaceFromFile(final File fontFile) throws IOException {
		return fontSystem.loadFontFaceFromFile(fontFile);
	}

	@Override
	public FontFace loadFontFaceFromStream(final String filePath, final InputStream fontData)
			throws IOException {
		return fontSystem.loadFontFaceFromStream(filePath, fontData);
	}

	@Override
	public RenderSettings createRenderSettings() {
		return new SkiaRenderSettings();
	}

	@Override
	public FontFace getDefaultFontFace() {
		throw new IllegalStateException();
	}

	@Override
	public ScaledFont createScaledFont(final FontFace face, final double size) {
		// The face must be a SkiaFontFace or the cast throws, and each scaled font gets its own
		// fresh settings object.
		return new SkiaScaledFont((SkiaFontFace) face, size, new SkiaRenderSettings());
	}

	public SkiaNativeImage createOffScreenImage(final NativeMemoryBlock buffer, final int width, final int height, final int rowBytes,
			final PixelFormat format, final boolean releaseContent) {
		return SkiaNativeImage.create(buffer, width, height, rowBytes, format, releaseContent);
	}

	@Override
	public int getRowBytes(PixelFormat format, int width) {
		// Rows are packed with no padding: a format of 4 bytes per pixel at width 100 gives 400.
		// The product is an int, so it overflows for very large widths.
		return format.getBytesPerPixel() * width;
	}

	@Override
	public com.drarovan.graphics.MemoryImage createMemoryImage(final NativeMemoryBlock buffer, final int width, final int height, final int rowBytes,
			final PixelFormat format, final boolean releaseContent) {
		return this.createOffScreenImage(buffer, width, height, rowBytes, format, releaseContent);
	}

}
