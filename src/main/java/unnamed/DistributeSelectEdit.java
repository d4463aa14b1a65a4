package unnamed;

/** The undoable edit "distribute select" of a multisample's zones. */
public class DistributeSelectEdit extends ZoneLayoutEdit
{
   public DistributeSelectEdit(final MultisampleInstrument instrument)
   {
      super(instrument);
   }
}
