package com.drarovan.flt.document.core.iface.clipboard.sample;

import java.util.ArrayList;
import java.util.List;

import unnamed.MultisampleZone;

/** Multisample zones on the clipboard: copies of them, made when they were copied, with their groups' names. */
public final class ZoneClipboardContent
{
   private final List<MultisampleZone> zones;
   private final List<String> groupNames;

   private ZoneClipboardContent(final List<MultisampleZone> zones, final List<String> groupNames)
   {
      this.zones = zones;
      this.groupNames = groupNames;
   }

   /** The content for the zones; null when there are none. */
   public static ZoneClipboardContent of(final List<MultisampleZone> zones)
   {
      if (zones.isEmpty())
         return null;
      final List<MultisampleZone> copies = new ArrayList<>();
      final List<String> names = new ArrayList<>();
      for (final MultisampleZone zone : zones)
      {
         names.add(zone.getGroup() == null ? null : zone.getGroup().getName());
         final MultisampleZone copy = zone.copy();
         copy.setGroup(null);
         copies.add(copy);
      }
      return new ZoneClipboardContent(copies, names);
   }

   public List<MultisampleZone> getZones()
   {
      return List.copyOf(zones);
   }
}
