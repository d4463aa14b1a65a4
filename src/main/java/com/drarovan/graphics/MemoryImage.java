package com.drarovan.graphics;

import com.drarovan.base.platform.NativeMemoryBlock;

import java.nio.ByteBuffer;

/** An image whose pixels are in a block of memory that Java code reads and writes. */
public interface MemoryImage extends BranchNode
{
   /** The bytes per row. */
   int getStride();

   /**
    * The pixel bytes; with a stride of 400, row 3 starts at byte 1200.
    */
   ByteBuffer getBuffer();

   /**
    * The block of memory that holds the pixels.
    */
   NativeMemoryBlock getMemoryBlock();
}
