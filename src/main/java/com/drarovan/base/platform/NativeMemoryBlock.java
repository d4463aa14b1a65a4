package com.drarovan.base.platform;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A block of memory outside the Java heap (a direct buffer), that native code (renderer, plug-in hosts) reads by its
 * address; it is freed when disposed of.
 */
public final class NativeMemoryBlock
{
   private ByteBuffer buffer;
   private long address;

   public NativeMemoryBlock(final int size)
   {
      this.buffer = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
   }

   /** A block holding a copy of the bytes. */
   public static NativeMemoryBlock of(final byte[] bytes)
   {
      final NativeMemoryBlock block = new NativeMemoryBlock(bytes.length);
      block.buffer.put(bytes).flip();
      return block;
   }

   private ByteBuffer checked()
   {
      if (buffer == null)
         throw new IllegalStateException("the memory block was disposed of");
      return buffer;
   }

   /** The memory, from its start to its end. */
   public ByteBuffer getByteBuffer()
   {
      return checked().duplicate().clear();
   }

   public ByteBuffer asByteBuffer()
   {
      return getByteBuffer();
   }

   public byte[] toByteArray()
   {
      final ByteBuffer b = getByteBuffer();
      final byte[] bytes = new byte[b.remaining()];
      b.get(bytes);
      return bytes;
   }

   /** The address of the memory, for native code. */
   public synchronized long getAddress()
   {
      if (address == 0)
         address = com.sun.jna.Pointer.nativeValue(com.sun.jna.Native.getDirectBufferPointer(checked()));
      return address;
   }

   public boolean isDisposed()
   {
      return buffer == null;
   }

   /** Frees the block (the memory goes with the buffer). */
   public synchronized void dispose()
   {
      buffer = null;
      address = 0;
   }
}
