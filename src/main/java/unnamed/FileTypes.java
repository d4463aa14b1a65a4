package unnamed;

/** The kinds of project exchange files the program writes (registered with {@link FileMetadata}). */
public final class FileTypes
{
   private FileTypes()
   {
   }

   /** A kind of file given by its name, extensions and MIME types. */
   private static final class Kind extends FileMetadata
   {
      Kind(final String name, final String[] extensions, final String[] mimeTypes)
      {
         this.name = name;
         this.extensions = extensions;
         this.mimeTypes = mimeTypes;
      }

      @Override
      public String[] getSupportedFileExtensions()
      {
         return extensions.clone();
      }

      @Override
      public String[] getMimeTypes()
      {
         return mimeTypes.clone();
      }

      @Override
      public String getName()
      {
         return name;
      }

      private final String name;
      private final String[] extensions;
      private final String[] mimeTypes;
   }

   private static final FileMetadata DAW_PROJECT = new Kind("DAWproject", new String[]{"dawproject"},
      new String[]{"application/x-dawproject+zip"});

   /** DAWproject archives (.dawproject). */
   public static FileMetadata dawProject()
   {
      FileMetadata.register(DAW_PROJECT);
      return DAW_PROJECT;
   }
}
