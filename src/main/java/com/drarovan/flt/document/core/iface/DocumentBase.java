package com.drarovan.flt.document.core.iface;

/** Marks a type as belonging to a document's interface layer. */
public interface DocumentBase
{
}
