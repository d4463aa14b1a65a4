package com.drarovan.flt.library.metadata.master;

/** The class descriptor of an {@link EntityList}. */
public abstract class EntityListInfo extends MetadataAccessorInfo
{
   protected EntityListInfo(final String name, final int id)
   {
      super(name, id);
   }
}
