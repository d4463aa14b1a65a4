package com.drarovan.ramona.core;

/**
 * A model object that belongs to a document (every {@link DocumentObject} is one).
 */
public interface DocumentElement extends ManagedObject {
}
