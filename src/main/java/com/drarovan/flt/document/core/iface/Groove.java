package com.drarovan.flt.document.core.iface;

/** The groove of a document element, as DocumentElement names it. */
public interface Groove
{
}
