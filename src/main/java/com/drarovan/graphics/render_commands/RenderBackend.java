package com.drarovan.graphics.render_commands;

import com.drarovan.base.async.CompletionListener;

import unnamed.RenderDevice;

/**
 * A renderer: executes the render commands recorded for a frame ({@link #flush}) on its device and surface, then
 * finishes the frame ({@link #finishPaint}).
 */
public interface RenderBackend
{
   /**
    * The device the recorded commands are executed on.
    */
   RenderDevice getDevice();

   /**
    * The surface the commands render into; its size is read from it.
    */
   RenderSurface getSurface();

   /** Hands the renderer a value for the frame (e.g. the pixels of a cursor), by width. */
   void submit(int width, Object data);

   /** Tells the listener when the frames submitted so far have been rendered. */
   void submit(int width, CompletionListener listener);

   /** Executes the recorded commands. */
   void flush(RenderCommandSink commands);

   /** Finishes the frame (presents what was rendered). */
   void finishPaint();

   /** Writes the pixels of the target as a PNG file and tells the listener. */
   void saveTarget(long target, java.io.File file, CompletionListener listener);

   /** The values the renderer gathered for the Java side since the last call (empty when none). */
   long[] takeFlushData();
}
