package com.drarovan.graphics;

/** A node of recorded drawing (an offscreen target or a recorded path) that can be drawn into another output. */
public interface BranchNode
{
}
