package unnamed;

import java.util.List;

/** A kind of plug-in file (VST2, VST3, CLAP): files that a plug-in host loads plug-ins from. */
public final class PluginFileType extends FileMetadata
{
   public static final PluginFileType VST2 = new PluginFileType("VST2 plug-in", "dll", "so", "vst");
   public static final PluginFileType VST3 = new PluginFileType("VST3 plug-in", "vst3");
   public static final PluginFileType CLAP = new PluginFileType("CLAP plug-in", "clap");

   private PluginFileType(final String name, final String... extensions)
   {
      this.name = name;
      this.extensions = extensions;
   }

   public static List<PluginFileType> all()
   {
      return List.of(VST2, VST3, CLAP);
   }

   /** Registers the kinds of plug-in file with the other kinds of file. */
   public static void registerAll()
   {
      for (final PluginFileType type : all())
         FileMetadata.register(type);
   }

   @Override
   public String[] getSupportedFileExtensions()
   {
      return extensions.clone();
   }

   @Override
   public String[] getMimeTypes()
   {
      return new String[0];
   }

   @Override
   public String getName()
   {
      return name;
   }

   private final String name;
   private final String[] extensions;
}
