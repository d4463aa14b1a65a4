package unnamed;

/** The undoable edit "shift velocity range" of a multisample's zones. */
public class ShiftVelocityRangeEdit extends ZoneLayoutEdit
{
   public ShiftVelocityRangeEdit(final MultisampleInstrument instrument)
   {
      super(instrument);
   }
}
