package unnamed;

import java.util.List;

/** A preset of a preset bank: its name and its layers of zones. */
public class Preset
{
   private final String name;
   private final List<PresetZoneList> zoneLists;

   public Preset(final String name, final List<PresetZoneList> zoneLists)
   {
      this.name = name;
      this.zoneLists = List.copyOf(zoneLists);
   }

   public String getName()
   {
      return name;
   }

   public List<PresetZoneList> getZoneLists()
   {
      return zoneLists;
   }
}
