package com.drarovan.graphics;

/** A region to clip painting to. */
public interface ClipRegion
{
}
