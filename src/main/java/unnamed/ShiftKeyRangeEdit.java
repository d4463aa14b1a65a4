package unnamed;

/** The undoable edit "shift key range" of a multisample's zones. */
public class ShiftKeyRangeEdit extends ZoneLayoutEdit
{
   public ShiftKeyRangeEdit(final MultisampleInstrument instrument)
   {
      super(instrument);
   }
}
