package unnamed;

/** The kind of file of presets of the Macro device (see {@link ProgramFileType}). */
public final class MacroFileType extends ProgramFileType
{
   private static final MacroFileType INSTANCE = new MacroFileType();

   private MacroFileType()
   {
      super("macro", "Macro");
   }

   public static MacroFileType getInstance()
   {
      return INSTANCE;
   }
}
