package unnamed;

import java.io.File;
import java.util.List;
import java.util.Locale;

/** A plug-in (a VST2, VST3 or CLAP file) that a dropped file is: the target of the dropped item. */
public final class PluginTarget implements ContainerItem
{
   private static final List<String> EXTENSIONS = List.of(".vst3", ".clap", ".vst", ".dll");

   private final File file;

   private PluginTarget(final File file)
   {
      this.file = file;
   }

   /** The plug-in the file is, or null when it is none. */
   public static PluginTarget forFile(final File file)
   {
      final String name = file.getName().toLowerCase(Locale.ROOT);
      return EXTENSIONS.stream().anyMatch(name::endsWith) ? new PluginTarget(file) : null;
   }

   @Override
   public String toString()
   {
      return "PluginTarget[" + file + "]";
   }
}
