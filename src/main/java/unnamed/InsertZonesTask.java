package unnamed;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Inserts zones (moved or copied) into a multisample on the document's queue. It keeps each zone as it was when the
 * task was made, so that offsets apply to the zones' original ranges.
 */
public class InsertZonesTask implements Runnable
{
   private final MultisampleInstrument instrument;
   private final List<SampleZone> zones;
   private final ZoneGroup group;
   private final int index;
   private final int keyOffset;
   private final int velocityOffset;
   private final int selectOffset;
   private final boolean keepRootKeys;
   private final boolean copy;
   private final Map<SampleZone, MultisampleZone> originals = new IdentityHashMap<>();

   public InsertZonesTask(final MultisampleInstrument instrument, final List<SampleZone> zones, final ZoneGroup group,
      final int index, final int keyOffset, final int velocityOffset, final int selectOffset,
      final boolean keepRootKeys, final boolean copy)
   {
      this.instrument = instrument;
      this.zones = List.copyOf(zones);
      this.group = group;
      this.index = index;
      this.keyOffset = keyOffset;
      this.velocityOffset = velocityOffset;
      this.selectOffset = selectOffset;
      this.keepRootKeys = keepRootKeys;
      this.copy = copy;
      for (final SampleZone zone : zones)
      {
         if (zone instanceof MultisampleZone m)
            originals.put(zone, m.copy());
      }
   }

   /** The zone as it was when the task was made (the zone itself if it is not one of the task's). */
   public MultisampleZone originalOf(final MultisampleZone zone)
   {
      final MultisampleZone original = originals.get(zone);
      return original == null ? zone : original;
   }

   @Override
   public void run()
   {
      instrument.insertZonesAt(zones, group, index, keyOffset, velocityOffset, selectOffset, keepRootKeys, copy,
         instrument.getEditorState().getZoneSelection());
   }
}
