package com.drarovan.flt.library.metadata.master;

/** The metadata of a media file (audio): the level of the generated hierarchy with its own descriptor. */
public abstract class MediaMetadata extends MetadataAccessor
{
   /**
    * Only subclasses can construct it. The constructor takes no arguments and does nothing.
    */
   protected MediaMetadata()
   {
   }

   public abstract MediaMetadataInfo getMediaMetadataInfo();

   public abstract MediaMetadata getMediaMetadata();
}
