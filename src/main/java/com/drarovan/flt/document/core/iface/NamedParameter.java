package com.drarovan.flt.document.core.iface;

/**
 * A named item of a list of the document (e.g. a text entry), as the document interfaces see it.
 */
public interface NamedParameter extends ItemView
{
   String getName();

   int getFlags();
}
