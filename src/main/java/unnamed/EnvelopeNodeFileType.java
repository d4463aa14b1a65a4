package unnamed;

/** The kind of file of automation envelopes (see {@link ProgramFileType}). */
public final class EnvelopeNodeFileType extends ProgramFileType
{
   private static final EnvelopeNodeFileType INSTANCE = new EnvelopeNodeFileType();

   private EnvelopeNodeFileType()
   {
      super("envelope-node", "Envelope");
   }

   public static EnvelopeNodeFileType instance()
   {
      return INSTANCE;
   }
}
