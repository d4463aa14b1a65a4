package unnamed;

/** The undoable edit "reorder zone groups" of a multisample's zones. */
public class ReorderZoneGroupsEdit extends ZoneLayoutEdit
{
   public ReorderZoneGroupsEdit(final MultisampleInstrument instrument)
   {
      super(instrument);
   }
}
