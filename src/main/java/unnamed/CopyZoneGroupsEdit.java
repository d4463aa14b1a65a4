package unnamed;

/** The undoable edit "copy zone groups" of a multisample's zones. */
public class CopyZoneGroupsEdit extends ZoneLayoutEdit
{
   public CopyZoneGroupsEdit(final MultisampleInstrument instrument)
   {
      super(instrument);
   }
}
