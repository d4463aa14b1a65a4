package unnamed;

/** The plug-in formats whose presets the library reads. */
public enum PluginFormat {
   VST2("VST2"),
   VST3("VST3"),
   CLAP("CLAP");

   private final String displayName;

   PluginFormat(final String displayName) {
      this.displayName = displayName;
   }

   public String getDisplayName() {
      return displayName;
   }
}
