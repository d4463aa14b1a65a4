package unnamed;

/** Selects the zones of a multisample's group (by index) in its editor, on the document's queue. */
public class GroupIndexTask implements Runnable
{
   private final MultisampleInstrument instrument;
   private final int groupIndex;

   public GroupIndexTask(final MultisampleInstrument instrument, final int groupIndex)
   {
      this.instrument = instrument;
      this.groupIndex = groupIndex;
   }

   @Override
   public void run()
   {
      if (groupIndex < 0 || groupIndex >= instrument.getZoneGroupCount())
         return;
      final ZoneSelection selection = instrument.getEditorState().getZoneSelection();
      selection.clear();
      for (final MultisampleZone zone : instrument.getZoneGroup(groupIndex).getZones())
         selection.add(zone);
   }
}
