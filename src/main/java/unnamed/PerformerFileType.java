package unnamed;

/** The kind of file of presets of the Performer device (see {@link ProgramFileType}). */
public final class PerformerFileType extends ProgramFileType
{
   private static final PerformerFileType INSTANCE = new PerformerFileType();

   private PerformerFileType()
   {
      super("performer", "Performer");
   }

   public static PerformerFileType instance()
   {
      return INSTANCE;
   }
}
