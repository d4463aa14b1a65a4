package unnamed;

/** The kind of file of drum machine presets (see {@link ProgramFileType}). */
public final class DrumMachineFileType extends ProgramFileType
{
   private static final DrumMachineFileType INSTANCE = new DrumMachineFileType();

   private DrumMachineFileType()
   {
      super("drum-machine", "Drum Machine");
   }

   public static DrumMachineFileType instance()
   {
      return INSTANCE;
   }
}
