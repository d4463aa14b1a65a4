package com.drarovan.flt.document.core.iface;

/**
 * An item of a list of the document ({@link ItemListView}), as the document interfaces see it.
 */
public interface ItemView extends com.drarovan.ramona.core.MetadataTarget
{
}
