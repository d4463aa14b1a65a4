package unnamed;

import java.util.List;

/** The undoable insertion (a move or a copy) of zones into a multisample. */
public class InsertZonesEdit extends ZoneLayoutEdit
{
   private final List<SampleZone> zones;

   public InsertZonesEdit(final MultisampleInstrument instrument, final List<SampleZone> zones)
   {
      super(instrument);
      this.zones = List.copyOf(zones);
   }

   /** The zones inserted (the originals, before any copy). */
   public List<SampleZone> getZones()
   {
      return zones;
   }
}
