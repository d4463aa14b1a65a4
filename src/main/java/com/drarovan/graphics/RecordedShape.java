package com.drarovan.graphics;

/** A shape that was recorded once and is drawn again at any place. */
public interface RecordedShape
{
}
