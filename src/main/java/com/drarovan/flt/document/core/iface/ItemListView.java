package com.drarovan.flt.document.core.iface;

/**
 * A list of named items of the document, as the document interfaces see it.
 */
public interface ItemListView extends com.drarovan.ramona.core.MetadataTarget
{
}
