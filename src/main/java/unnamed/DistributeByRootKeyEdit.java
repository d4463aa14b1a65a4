package unnamed;

/** The undoable edit "distribute by root key" of a multisample's zones. */
public class DistributeByRootKeyEdit extends ZoneLayoutEdit
{
   public DistributeByRootKeyEdit(final MultisampleInstrument instrument)
   {
      super(instrument);
   }
}
