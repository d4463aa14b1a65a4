package unnamed;

/** The kind of file of presets of the Digital device (see {@link ProgramFileType}). */
public final class DigitalFileType extends ProgramFileType
{
   private static final DigitalFileType INSTANCE = new DigitalFileType();

   private DigitalFileType()
   {
      super("digital", "Digital");
   }

   public static DigitalFileType instance()
   {
      return INSTANCE;
   }
}
