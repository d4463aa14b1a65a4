package unnamed;

/** The kind of file of tracks of the arranger (see {@link ProgramFileType}). */
public final class ArrangerTrackFileType extends ProgramFileType
{
   private static final ArrangerTrackFileType INSTANCE = new ArrangerTrackFileType();

   private ArrangerTrackFileType()
   {
      super("arranger-track", "Track");
   }

   public static ArrangerTrackFileType instance()
   {
      return INSTANCE;
   }
}
