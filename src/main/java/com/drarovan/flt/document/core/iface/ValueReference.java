package com.drarovan.flt.document.core.iface;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

/**
 * A value of the document that refers to an object, as the document interfaces see it.
 */
public interface ValueReference
{
   /** The object referred to. */
   MetadataHolder getValue();

   /** The object referred to, as a target of the model. */
   MetadataTarget getTarget();
}
