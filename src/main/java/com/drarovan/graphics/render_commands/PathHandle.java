package com.drarovan.graphics.render_commands;

/** Something recorded in a render context under a handle. */
public interface PathHandle
{
   /**
    * The handle this was recorded under in its render context.
    */
   long handle();
}
