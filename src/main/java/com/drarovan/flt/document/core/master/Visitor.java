package com.drarovan.flt.document.core.master;

import com.drarovan.ramona.core.MetadataHolder;

/**
 * A visitor of document objects: told of each object it is taken to, it answers whether to go on.
 */
public interface Visitor {

   /** Visits the object; {@code false} stops the walk. */
   boolean visit(MetadataHolder object);
}
