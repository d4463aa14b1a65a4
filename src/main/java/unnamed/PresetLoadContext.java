package unnamed;

/** What loading presets from a file needs to know: the format that parsed it and the source. */
public final class PresetLoadContext {
   private final PresetFileFormat format;
   private final PresetSource source;

   public PresetLoadContext(final PresetFileFormat format, final PresetSource source) {
      this.format = format;
      this.source = source;
   }
}
