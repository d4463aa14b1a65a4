package com.drarovan.flt.library.metadata.master;

import com.drarovan.ramona.core.MetadataHolder;

/** The class descriptor of {@link AIFFMetadata}: the members every file metadata has. */
public class AIFFMetadataInfo extends MetadataSchema
{
   public static final AIFFMetadataInfo INSTANCE = new AIFFMetadataInfo();

   private AIFFMetadataInfo()
   {
      super("aiff_metadata", 5756);
   }

   @Override
   public Class getMetadataClass()
   {
      return AIFFMetadata.class;
   }

   @Override
   protected MetadataHolder createMetadata2()
   {
      return new AIFFMetadata();
   }
}
