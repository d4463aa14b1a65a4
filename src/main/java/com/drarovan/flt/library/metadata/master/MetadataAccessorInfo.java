package com.drarovan.flt.library.metadata.master;

/** The class descriptor of a {@link MetadataAccessor}. */
public abstract class MetadataAccessorInfo extends MetadataEntityInfo
{
   protected MetadataAccessorInfo(final String name, final int id)
   {
      super(name, id);
   }
}
