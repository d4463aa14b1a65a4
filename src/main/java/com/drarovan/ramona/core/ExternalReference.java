package com.drarovan.ramona.core;

import unnamed.KeyAttributes;
import unnamed.ModelNode;
import unnamed.ResourceDescriptor;

/**
 * Interface implemented by models holding an external reference.
 */
public interface ExternalReference extends ModelNode {

   /**
    * Returns the symbolic name of the external reference.
    * 
    * @return the symbolic name.
    */
   String getName();

   /**
    * Returns the external reference ID.
    * 
    * @return the id.
    */
   int getId();

   /**
    * Returns the internal path.
    * 
    * @return the path.
    */
   String getPath();

   /**
    * Returns the size of the external resource.
    * 
    * @return external resource size.
    */
   int getSize();

   /**
    * Returns the external references descriptor.
    * 
    * @return the model descriptor.
    */
   ResourceDescriptor getDescriptor();

   @Override
   default KeyAttributes getKeyAttributes() {
      return getDescriptor().getKeyAttributes();
   }
}
