package unnamed;

/** The undoable edit "distribute velocity" of a multisample's zones. */
public class DistributeVelocityEdit extends ZoneLayoutEdit
{
   public DistributeVelocityEdit(final MultisampleInstrument instrument)
   {
      super(instrument);
   }
}
