package com.drarovan.ramona.core;

/**
 * A model object that can be written into a change stream (every {@link DocumentObject} is one).
 */
public interface CoreObject extends ManagedObject {
}
