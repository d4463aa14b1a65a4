package unnamed;

/** {@link EditedSlicePositionClass} under the name sliced sample presets use. */
public final class PositionFactory
{
   public static final EditedSlicePositionClass INSTANCE = EditedSlicePositionClass.INSTANCE;

   private PositionFactory()
   {
   }
}
