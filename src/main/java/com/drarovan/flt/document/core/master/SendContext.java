package com.drarovan.flt.document.core.master;

/** What a send task runs with: the data it sends. */
public interface SendContext
{
   Object data();
}
