package com.drarovan.ramona.core;

/**
 * Something that holds references to model objects, by index (a relation member of an object: a single reference
 * or a list); a dialog hands one out for the object it works on.
 */
public interface ReferenceHolder {

   MetadataTarget getElement(int index);

   int getCount();

   int indexOf(MetadataTarget object);
}
