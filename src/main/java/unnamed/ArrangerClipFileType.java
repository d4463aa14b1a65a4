package unnamed;

/** The kind of file of clips of the arranger timeline (see {@link ProgramFileType}). */
public final class ArrangerClipFileType extends ProgramFileType
{
   private static final ArrangerClipFileType INSTANCE = new ArrangerClipFileType();

   private ArrangerClipFileType()
   {
      super("arranger-clip", "Arranger Clip");
   }

   public static ArrangerClipFileType instance()
   {
      return INSTANCE;
   }
}
