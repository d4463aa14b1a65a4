/*
 * Wraps a native memory block as a Skia off-screen image whose pixels live in that block, and
 * exposes them as a buffer with a row stride. The factory builds the native bitmap over the
 * block's address and then records the real row length.
 */
package com.drarovan.graphics.skia;

import com.drarovan.base.platform.NativeMemoryBlock;
import com.drarovan.graphics.MemoryImage;
import com.drarovan.graphics.PixelFormat;

import java.nio.ByteBuffer;

import unnamed.Diagnostics;

public class SkiaNativeImage extends SkiaOffScreenImage implements MemoryImage {

	private final NativeMemoryBlock block;
	private final boolean ownsBlock;
	private int stride;

	@Override
	public int getStride() {
		return stride;
	}

	@Override
	public ByteBuffer getBuffer() {
		return block.getByteBuffer();
	}

	@Override
	public NativeMemoryBlock getMemoryBlock() {
		return block;
	}

	protected SkiaNativeImage(final NativeMemoryBlock buffer, int width, int height, final PixelFormat format, final long nativePtr, final boolean freeBufferOnDispose) {
		super(width, height, format, nativePtr);
		this.block = buffer;
		this.ownsBlock = freeBufferOnDispose;
		// Assumes packed rows: 100 pixels at 4 bytes each gives 400; create then replaces this
		// with the caller's rowBytes.
		this.stride = format.getBytesPerPixel() * width;
	}

	public static SkiaNativeImage create(final NativeMemoryBlock buffer, int width, int height, int rowBytes, final PixelFormat format, boolean freeBufferOnDispose) {
		// The format reaches native code as its enum ordinal, so reordering PixelFormat constants
		// changes what the native side receives.
		final long nativePtr = createOffScreenBitmapWithContent(buffer.getAddress(), width, height, rowBytes, format.ordinal());
		final SkiaNativeImage image = new SkiaNativeImage(buffer, width, height, format, nativePtr, freeBufferOnDispose);
		image.stride = rowBytes;
		return image;
	}

	@Override
	public void dispose() {
		assert Diagnostics.checkState(!block.isDisposed());
		// The native bitmap is released before the block it points into, and the block is freed
		// only when this image owns it.
		super.dispose();
		if (ownsBlock) {
			block.dispose();
		}
	}
}
