package unnamed;

/** The kind of file of clips of the clip launcher grid (see {@link ProgramFileType}). */
public final class GridClipFileType extends ProgramFileType
{
   private static final GridClipFileType INSTANCE = new GridClipFileType();

   private GridClipFileType()
   {
      super("grid-clip", "Launcher Clip");
   }

   public static GridClipFileType instance()
   {
      return INSTANCE;
   }
}
