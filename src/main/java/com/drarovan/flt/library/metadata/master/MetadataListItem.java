package com.drarovan.flt.library.metadata.master;

import unnamed.Checks;

/** An item of a {@link MetadataList}: the metadata of one file. */
public class MetadataListItem extends ListItem
{
   private final MetadataObject metadata;

   public MetadataListItem(final MetadataObject metadata)
   {
      assert Checks.check(metadata != null);
      this.metadata = metadata;
   }

   @Override
   public String toString()
   {
      return String.valueOf(metadata.getStream());
   }
}
