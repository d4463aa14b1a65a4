package unnamed;

import java.util.List;

/** A list of zones of a preset bank's preset (one instrument layer). */
public class PresetZoneList
{
   private final List<PresetZone> zones;

   public PresetZoneList(final List<PresetZone> zones)
   {
      this.zones = List.copyOf(zones);
   }

   public List<PresetZone> getZones()
   {
      return zones;
   }
}
