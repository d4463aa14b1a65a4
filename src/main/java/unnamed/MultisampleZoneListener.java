package unnamed;

/** Refreshes a multisample when its zone list changes. */
public class MultisampleZoneListener implements ZoneListListener
{
   private final MultisampleInstrument instrument;

   public MultisampleZoneListener(final MultisampleInstrument instrument)
   {
      this.instrument = instrument;
   }

   @Override
   public void zonesChanged(final ZoneList zones)
   {
      instrument.refreshUi();
   }
}
