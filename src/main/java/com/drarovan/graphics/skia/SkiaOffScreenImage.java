/*
 * Wraps a native Skia offscreen bitmap pointer with its width, height and pixel format, and ties
 * its lifetime to the thread that constructed it. dispose runs only on that thread and zeroes the
 * pointer before releasing the native object, so repeated disposal does nothing.
 * createNativeHandle passes the current pointer to native code.
 */
package com.drarovan.graphics.skia;

import com.drarovan.base.async.CompletionListener;
import com.drarovan.graphics.BranchNode;
import com.drarovan.graphics.Corners;
import com.drarovan.graphics.GraphicsContext;
import com.drarovan.graphics.VertexMode;
import com.drarovan.graphics.render_commands.NativeResource;

import java.io.File;

public class SkiaOffScreenImage implements BranchNode, NativeResource {

	/**
	 * Zero means the image has been disposed; subclasses can read and set it.
	 */
	protected long mSkiaOffScreenImagePtr;
	protected final com.drarovan.graphics.PixelFormat format;
	protected final int width;
	protected final int height;
	/**
	 * Captured at construction and checked by dispose.
	 */
	private final Thread ownerThread;

	public SkiaOffScreenImage(final int width, final int height, final com.drarovan.graphics.PixelFormat textureFormat, final long skiaBitmapRef) {
		this.width = width;
		this.height = height;
		this.format = textureFormat;
		this.mSkiaOffScreenImagePtr = skiaBitmapRef;
		this.ownerThread = Thread.currentThread();
	}

	@Override
	public void dispose() {
		if (ownerThread != Thread.currentThread()) {
			throw new IllegalStateException("Skia images must be disposed on the thread which was used to create them");
		}
		if (mSkiaOffScreenImagePtr != 0) {
			// The pointer is copied and the field zeroed before the native release. Even if
			// destroy throws, the object already reads as disposed and is not released a second
			// time.
			final long sessionRef = mSkiaOffScreenImagePtr;
			mSkiaOffScreenImagePtr = 0;
			destroy(sessionRef);
		}
	}

	@Override
	public GraphicsContext getGraphicsContext() {
		throw new IllegalStateException();
	}

	@Override
	public void releaseGraphicsContext() {
		throw new IllegalStateException();
	}

	@Override
	public void paintWithCorners(final GraphicsContext target, final double x, final double y, final Corners corners) {
		throw new IllegalStateException();
	}

	@Override
	public void paintRounded(final GraphicsContext ctx, final double x, final double y, final double round) {
		throw new IllegalStateException();
	}

	@Override
	public void paint(final GraphicsContext ctx, final double x, final double y) {
		throw new IllegalStateException();
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public com.drarovan.graphics.PixelFormat getFormat() {
		return format;
	}

	@Override
	public void updateRegion(final int x, final int y, final int width, final int height) {
		throw new IllegalStateException();
	}

	@Override
	public void saveToFile(final File targetFile, final CompletionListener listener) {
		throw new IllegalStateException();
	}

	@Override
	public void renderVertices(final BranchNode source, final float[][] floats, final VertexMode vertexMode,
			final int start, final int count, final float value) {
		throw new IllegalStateException();
	}

	@Override
	public long createNativeHandle() {
		return createNativeOffScreenImage(mSkiaOffScreenImagePtr);
	}

	/**
	 * This native factory takes a buffer value, dimensions, a row stride and a format code. It is
	 * reachable only from this package and subclasses, which can use its result as the pointer
	 * given to the constructor.
	 */
	protected static native long createOffScreenBitmapWithContent(long buffer, int width, int height, int rowBytes, int format);

	private static native long createNativeOffScreenImage(long nativeSessionPtr);

	private static native void destroy(long nativeSessionPtr);
}
