package com.drarovan.graphics.render_commands;

/** Something held in native memory: it hands out native handles to itself and must be disposed of. */
public interface NativeResource
{
   /**
    * Each call hands out a native handle to this resource.
    */
   long createNativeHandle();

   /**
    * Frees the native memory that the resource holds.
    */
   void dispose();
}
