package unnamed;

/** The kinds of files the library and the file browser tell apart. */
public enum FileCategory
{
   PROJECTS("projects"),
   PRESETS("presets"),
   SAMPLES("samples"),
   CLIPS("clips"),
   MULTISAMPLES("multisamples"),
   OTHER("other");

   FileCategory(final String folderName)
   {
      this.folderName = folderName;
   }

   private final String folderName;
}
