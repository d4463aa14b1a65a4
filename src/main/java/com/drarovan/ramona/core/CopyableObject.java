package com.drarovan.ramona.core;

/**
 * A model object, under the name that one level of the model class hierarchy gives it (every copy of an observable
 * parameter is one).
 */
public interface CopyableObject extends MetadataTarget {
}
