package com.drarovan.base.test.client;

/** A node of the test tree: a group ({@link GroupNode}) or a test ({@link TestRun}). */
public abstract class TestNode extends TestEntry
{
   protected TestNode(final String name, final String path, final String reference, final String description)
   {
      super(name, path, reference, description);
   }
}
