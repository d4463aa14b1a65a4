package unnamed;

/** The undoable edit "shift select range" of a multisample's zones. */
public class ShiftSelectRangeEdit extends ZoneLayoutEdit
{
   public ShiftSelectRangeEdit(final MultisampleInstrument instrument)
   {
      super(instrument);
   }
}
