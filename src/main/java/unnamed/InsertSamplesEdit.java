package unnamed;

/** The undoable insertion of samples as zones of a multisample, from the given root key up (-1: from the middle C). */
public class InsertSamplesEdit extends ZoneLayoutEdit
{
   private final int rootKey;

   public InsertSamplesEdit(final MultisampleInstrument instrument, final int rootKey)
   {
      super(instrument);
      this.rootKey = rootKey;
   }
}
