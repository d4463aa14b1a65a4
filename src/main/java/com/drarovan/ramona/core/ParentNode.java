package com.drarovan.ramona.core;

/**
 * A model object, under the name that one level of the model class hierarchy gives it.
 */
public interface ParentNode extends MetadataTarget {
}
