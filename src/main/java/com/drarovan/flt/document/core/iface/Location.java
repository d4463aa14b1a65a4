package com.drarovan.flt.document.core.iface;

/** Where a sample's file is found (a file, or an entry under a file), as the document model refers to it. */
public interface Location
{
}
