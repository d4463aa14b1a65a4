package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The selected zones of a sample resource's editor, in the order they were selected, and the focused one. */
public class ZoneSelection
{
   private final List<SampleZone> zones = new ArrayList<>();
   private SampleZone focus;

   public void clear()
   {
      zones.clear();
      focus = null;
   }

   public void add(final SampleZone zone)
   {
      if (!zones.contains(zone))
         zones.add(zone);
   }

   public void remove(final SampleZone zone)
   {
      zones.remove(zone);
      if (focus == zone)
         focus = null;
   }

   public boolean contains(final SampleZone zone)
   {
      return zones.contains(zone);
   }

   /** Makes the zone (selected) the focused one. */
   public void focus(final SampleZone zone)
   {
      add(zone);
      focus = zone;
   }

   public SampleZone getFocus()
   {
      return focus;
   }

   public List<SampleZone> getZones()
   {
      return List.copyOf(zones);
   }
}
