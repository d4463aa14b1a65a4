package com.drarovan.flt.document.core.master;

/** What numbers its items (the tracks of a document's content, in order): the index of an item, or -1. */
public interface ContentIndex
{
   int indexOf(Object item);
}
