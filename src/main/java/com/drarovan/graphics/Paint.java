package com.drarovan.graphics;

/** What a shape is filled or stroked with: a plain colour or a gradient. */
public interface Paint
{
}
