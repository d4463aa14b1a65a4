package unnamed;

import java.util.List;

/** What holds sample zones in an order (a multisample), and the selected ones. */
public interface ZoneContainer
{
   List<? extends SampleZone> getZones();

   int getZoneCount();

   int indexOfZone(SampleZone zone);

   List<? extends SampleZone> getSelectedZones();

   /** The container that holds the content: a zone's or group's owner, a container itself, or a list's common one. */
   static ZoneContainer ownerOf(final Object content)
   {
      if (content instanceof ZoneContainer container)
         return container;
      if (content instanceof SampleZone zone)
         return zone.getOwner() instanceof ZoneContainer container ? container : null;
      if (content instanceof BaseZoneGroup group)
         return group.getOwner() instanceof ZoneContainer container ? container : null;
      if (content instanceof List<?> list)
         return commonOwner(list);
      return null;
   }

   /** The container that holds every one of the items, or null when they are not all in one. */
   static ZoneContainer commonOwner(final List<?> items)
   {
      ZoneContainer common = null;
      for (final Object item : items)
      {
         final ZoneContainer owner = ownerOf(item);
         if (owner == null || common != null && owner != common)
            return null;
         common = owner;
      }
      return common;
   }
}
