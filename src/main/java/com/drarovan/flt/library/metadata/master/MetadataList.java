package com.drarovan.flt.library.metadata.master;

import java.util.List;

/** A list of the metadata of files (what a library search or a folder scan found). */
public class MetadataList extends MetadataListBase
{
   public static MetadataList create(final List<? extends MetadataObject> metadata)
   {
      final MetadataList list = new MetadataList();
      for (final MetadataObject m : metadata)
         list.addItem(new MetadataListItem(m));
      return list;
   }

   protected MetadataList()
   {
   }

   @Override
   public MetadataList getEntry()
   {
      return this;
   }

   @Override
   public MetadataListInfo getListInfo()
   {
      return MetadataListInfo.INSTANCE;
   }
}
