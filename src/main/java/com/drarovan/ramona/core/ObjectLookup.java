package com.drarovan.ramona.core;

/**
 * This interface is used to look up external objects.
 */
public interface ObjectLookup {

   /**
    * Attempts to lookup the specified external reference.
    * 
    * @param path The path to the target object.
    * @param index The index of the target object.
    * @return The external object found at the specified location.
    */
   ObjectScope lookup(String path, int index);
}
