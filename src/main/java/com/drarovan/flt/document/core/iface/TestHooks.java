package com.drarovan.flt.document.core.iface;

/** The test hooks of a document element: {@link unnamed.TestHooks} under the name used in this package. */
public class TestHooks extends unnamed.TestHooks
{
   public TestHooks(final int capacity)
   {
      super(capacity);
   }
}
