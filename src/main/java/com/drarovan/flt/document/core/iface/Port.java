package com.drarovan.flt.document.core.iface;

/** A port of a document element (input, output, side-chain, monitor): {@link unnamed.Port} under the name used here. */
public interface Port extends unnamed.Port
{
}
