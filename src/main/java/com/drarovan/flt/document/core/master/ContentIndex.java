package com.drarovan.flt.document.core.master;

/** What numbers its items (the tracks of a document's content, in order): the number of an item from 1, or 0. */
public interface ContentIndex
{
   int indexOf(Object item);
}
