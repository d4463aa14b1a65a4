package unnamed;

/**
 * The kind of file of presets of single modules of a modular device (see {@link ProgramFileType}); a dropped file
 * of this kind inserts its module with the preset's settings. Registered on first use of {@link #instance()}.
 */
public final class ModulePreset extends ProgramFileType
{
   private static final ModulePreset INSTANCE = new ModulePreset();

   private ModulePreset()
   {
      super("module-preset", "Module Preset");
   }

   public static ModulePreset instance()
   {
      FileMetadata.register(INSTANCE);
      return INSTANCE;
   }
}
