package com.drarovan.ramona.core;

/**
 * A model object as a node of its document's tree, under the name that one level of the model class hierarchy gives
 * it (every {@link MetadataHolder} is one): it finds the objects that hold it.
 */
public interface Node extends ManagedObject {

   /** The nearest object of the type among this object's ancestors (its parent, its parent's parent ...), or null. */
   <T> T findAncestor(Class<T> type);
}
