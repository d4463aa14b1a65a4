package com.drarovan.flt.library.metadata.master;

import com.drarovan.ramona.core.MetadataHolder;

/** The class descriptor of {@link AacMetadata}: the members every file metadata has. */
public class AacMetadataInfo extends MetadataSchema
{
   public static final AacMetadataInfo INSTANCE = new AacMetadataInfo();

   private AacMetadataInfo()
   {
      super("aac_metadata", 5757);
   }

   @Override
   public Class getMetadataClass()
   {
      return AacMetadata.class;
   }

   @Override
   protected MetadataHolder createMetadata2()
   {
      return new AacMetadata();
   }
}
