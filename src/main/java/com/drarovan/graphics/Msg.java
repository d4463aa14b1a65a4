package com.drarovan.graphics;

/** A render command given to an output as a whole (text state, blending, flushing). */
public interface Msg
{
}
