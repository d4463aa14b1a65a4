package unnamed;

/** The undoable edit "distribute keys" of a multisample's zones. */
public class DistributeKeysEdit extends ZoneLayoutEdit
{
   public DistributeKeysEdit(final MultisampleInstrument instrument)
   {
      super(instrument);
   }
}
