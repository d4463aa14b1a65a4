package com.drarovan.flt.document.core.master;

/**
 * A class descriptor, under the name that one level of the model class hierarchy gives it (every
 * {@link MasterNode} is one).
 */
public interface MasterInfo {
}
