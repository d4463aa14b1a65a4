package com.drarovan.ramona.core;

import unnamed.CoreModelObjectDescriptor;

/**
 * A model object under the name that one level of the model class hierarchy gives it: its class descriptor at
 * that level, and a deep copy typed at that level.
 */
public interface CoreModelObject extends CoreObject {

   CoreModelObjectDescriptor getCoreModelObjectDescriptor();

   /**
    * Returns a deep copy, typed at this level of the hierarchy.
    */
   CoreModelObject copyCoreModelObject();
}
