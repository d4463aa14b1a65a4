package com.drarovan.flt.library.metadata.master;

import unnamed.ContextAccess;

/** The class descriptor of a {@link MetadataEntity}. */
public abstract class MetadataEntityInfo extends ContextAccess
{
   protected MetadataEntityInfo(final String name, final int id)
   {
      super(name, id);
   }
}
