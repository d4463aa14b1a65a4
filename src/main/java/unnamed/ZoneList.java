package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The zones of a sample resource in their order, with the editor's zone selection; listeners hear each change of the
 * list. It remembers the zones' layout when loading finished, to tell whether they changed since.
 */
public class ZoneList
{
   private final SampleResourceBase owner;
   private final ZoneSelection selection;
   private final List<MultisampleZone> zones = new ArrayList<>();
   private final List<ZoneListListener> listeners = new CopyOnWriteArrayList<>();
   private String loadedLayout = "";

   public ZoneList(final SampleResourceBase owner, final ZoneSelection selection)
   {
      this.owner = owner;
      this.selection = selection;
   }

   public void addListener(final ZoneListListener listener)
   {
      if (!listeners.contains(listener))
         listeners.add(listener);
   }

   public void removeListener(final ZoneListListener listener)
   {
      listeners.remove(listener);
   }

   private void changed()
   {
      for (final ZoneListListener listener : listeners)
         listener.zonesChanged(this);
   }

   public List<MultisampleZone> getZones()
   {
      return List.copyOf(zones);
   }

   public int size()
   {
      return zones.size();
   }

   public MultisampleZone get(final int index)
   {
      return zones.get(index);
   }

   public int indexOf(final SampleZone zone)
   {
      return zones.indexOf(zone);
   }

   /** The zones that overlap the key range and the velocity range (bounds included). */
   public List<MultisampleZone> findZones(final int lowKey, final int highKey, final int lowVelocity,
      final int highVelocity)
   {
      final List<MultisampleZone> result = new ArrayList<>();
      for (final MultisampleZone zone : zones)
      {
         if (zone.getKeyLow() <= highKey && zone.getKeyHigh() >= lowKey && zone.getVelocityLow() <= highVelocity
            && zone.getVelocityHigh() >= lowVelocity)
            result.add(zone);
      }
      return result;
   }

   public void insert(final MultisampleZone zone, final int index)
   {
      assert Checks.check(zone.getOwner() == null);
      zones.add(ClampUtil.clamp(index, 0, zones.size()), zone);
      zone.setOwner(owner);
      changed();
   }

   /** Inserts the zone at the index and adds it to the selection (zones inserted one after the other). */
   public void insertAtSelection(final MultisampleZone zone, final int index)
   {
      insert(zone, index);
      selection.add(zone);
   }

   /** The index after the last selected zone, or the end of the list when none is selected. */
   public int nextIndex()
   {
      int next = -1;
      for (final SampleZone zone : selection.getZones())
         next = Math.max(next, zones.indexOf(zone));
      return next < 0 ? zones.size() : next + 1;
   }

   public void remove(final MultisampleZone zone, final boolean clearSelection)
   {
      removeAt(zone, zones.indexOf(zone), clearSelection);
   }

   public void removeAt(final MultisampleZone zone, final int index, final boolean clearSelection)
   {
      if (index < 0)
         return;
      assert Checks.check(zones.get(index) == zone);
      zones.remove(index);
      zone.setOwner(null);
      if (clearSelection)
         selection.remove(zone);
      changed();
   }

   public void removeAll(final Collection<MultisampleZone> toRemove)
   {
      for (final MultisampleZone zone : List.copyOf(toRemove))
         remove(zone, true);
   }

   public void clear()
   {
      for (final MultisampleZone zone : zones)
         zone.setOwner(null);
      zones.clear();
      selection.clear();
      changed();
   }

   /** The selected zones, in the list's order. */
   public List<MultisampleZone> getSelection()
   {
      final List<MultisampleZone> result = new ArrayList<>();
      for (final MultisampleZone zone : zones)
      {
         if (selection.contains(zone))
            result.add(zone);
      }
      return result;
   }

   public void clearSelection()
   {
      selection.clear();
   }

   /** Remembers the zones as they are now as the loaded state. */
   public void finishLoading()
   {
      loadedLayout = layout(false);
   }

   /**
    * Whether the zones changed since loading finished. When the instrument maps its zones automatically, their ranges
    * are derived and only which samples they play counts.
    */
   public boolean computeModified(final boolean autoMapped)
   {
      return !layout(autoMapped).equals(autoMapped ? layoutOf(loadedLayout) : loadedLayout);
   }

   private static String layoutOf(final String fullLayout)
   {
      final StringBuilder samples = new StringBuilder();
      for (final String zone : fullLayout.split("\n"))
      {
         if (!zone.isEmpty())
            samples.append(zone, 0, zone.indexOf('|')).append('\n');
      }
      return samples.toString();
   }

   private String layout(final boolean samplesOnly)
   {
      final StringBuilder b = new StringBuilder();
      for (final MultisampleZone zone : zones)
      {
         b.append(zone.getSample().getPath()).append('|');
         if (!samplesOnly)
         {
            final SampleSettings s = zone.getSampleSettings();
            b.append(zone.getKeyLow()).append(',').append(zone.getKeyHigh()).append(',').append(zone.getVelocityLow())
               .append(',').append(zone.getVelocityHigh()).append(',').append(zone.getSelectLow()).append(',')
               .append(zone.getSelectHigh()).append(',').append(s.getRootKey()).append(',').append(s.getTune())
               .append(',').append(s.getGain()).append(',').append(s.getLoopMode()).append(',')
               .append(zone.getGroup() == null ? "" : zone.getGroup().getName());
         }
         b.append('\n');
      }
      return samplesOnly ? b.toString().replace("|\n", "\n") : b.toString();
   }
}
