package com.drarovan.ramona.core;

/**
 * A model object, under the name that one level of the model class hierarchy gives it: the level between
 * {@link MetadataHolder} and {@link DocumentObject} (every document object is one).
 */
public abstract class BaseEvent extends MetadataHolder {

   protected BaseEvent() {
   }
}
