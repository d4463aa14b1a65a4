package com.drarovan.ramona.core;

/**
 * A scope that objects are attached to: it gives them ids and finds them again by id.
 */
public interface ObjectScope {

   void attach(MetadataHolder object);

   void detach(MetadataHolder object);

   MetadataHolder lookup(long id);
}
