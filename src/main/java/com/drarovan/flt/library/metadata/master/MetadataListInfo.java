/*
 * Single shared descriptor that names MetadataList as its instance class and builds empty lists
 * through the protected constructor.
 */
package com.drarovan.flt.library.metadata.master;

import com.drarovan.ramona.core.MetadataHolder;

/** The class descriptor of {@link MetadataList}. */
public class MetadataListInfo extends EntityListInfo
{
   public static final MetadataListInfo INSTANCE = new MetadataListInfo();

   /**
    * Private, so INSTANCE is the only descriptor.
    */
   private MetadataListInfo()
   {
      super("metadata_list", 5759);
   }

   @Override
   public Class getInstanceClass()
   {
      return MetadataList.class;
   }

   @Override
   protected MetadataHolder createObject()
   {
      return new MetadataList();
   }
}
