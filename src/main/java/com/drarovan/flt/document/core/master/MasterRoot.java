package com.drarovan.flt.document.core.master;

/**
 * The type of the root that a holder node belongs to (see {@code unnamed.HolderNode#getRootType()}); a node outside
 * any root answers none.
 */
public interface MasterRoot {
}
