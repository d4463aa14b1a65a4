package com.drarovan.flt.document.core.iface.clipboard.sample;

import java.util.List;

import unnamed.ZoneGroup;

/** Zone groups being dragged or pasted: the groups themselves, in the instrument that holds them. */
public final class ZoneGroupClipboardData
{
   private final List<ZoneGroup> groups;

   public ZoneGroupClipboardData(final List<ZoneGroup> groups)
   {
      this.groups = List.copyOf(groups);
   }

   public List<ZoneGroup> getGroups()
   {
      return groups;
   }

   /** Where the data comes from: the groups (their owner is the source instrument). */
   public List<ZoneGroup> getSource()
   {
      return groups;
   }
}
