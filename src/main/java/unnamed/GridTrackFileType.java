package unnamed;

/** The kind of file of tracks of the clip launcher grid (see {@link ProgramFileType}). */
public final class GridTrackFileType extends ProgramFileType
{
   private static final GridTrackFileType INSTANCE = new GridTrackFileType();

   private GridTrackFileType()
   {
      super("grid-track", "Launcher Track");
   }

   public static GridTrackFileType instance()
   {
      return INSTANCE;
   }
}
