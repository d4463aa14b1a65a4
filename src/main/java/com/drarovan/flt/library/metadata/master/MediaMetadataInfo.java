package com.drarovan.flt.library.metadata.master;

/** The class descriptor of a {@link MediaMetadata}. */
public abstract class MediaMetadataInfo extends MetadataAccessorInfo
{
   protected MediaMetadataInfo(final String name, final int id)
   {
      super(name, id);
   }
}
