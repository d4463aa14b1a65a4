package unnamed;

/** A preset of a VST2 preset file: knows the file and the unique id of the plug-in it is for. */
public final class Vst2PresetEntry extends PresetEntry {
   private final PresetFileSource file;
   private final int pluginId;

   private Vst2PresetEntry(final PresetLoadContext context, final String id, final String name,
      final PresetFileSource file, final int pluginId) {
      super(context, id, name);
      this.file = file;
      this.pluginId = pluginId;
   }

   public static Vst2PresetEntry create(final PresetLoadContext context, final String id, final String name,
      final PresetFileSource file, final int pluginId) {
      return new Vst2PresetEntry(context, id, name, file, pluginId);
   }

   public PresetFileSource getFile() {
      return file;
   }

   public int getPluginId() {
      return pluginId;
   }

   @Override
   public PluginFormat getPluginFormat() {
      return PluginFormat.VST2;
   }
}
