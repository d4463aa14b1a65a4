package com.drarovan.ramona.core;

/**
 * The name under which the ramona member handles know a model object; every {@link MetadataHolder} is one.
 */
public interface ManagedObject extends MetadataTarget {
}
