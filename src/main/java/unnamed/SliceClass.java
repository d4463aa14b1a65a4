package unnamed;

/**
 * The class descriptor of {@link Slice}: the slices that a sliced sample resource holds in its strong "slices" list,
 * and the type of the "slice" argument of its slice actions (remove, move).
 */
public final class SliceClass extends ContextAccess
{
   /** The class id of slices in documents. */
   public static final int CLASS_ID = 5202;

   public static final SliceClass INSTANCE = new SliceClass();

   private SliceClass()
   {
      super("slice", CLASS_ID);
   }

   @Override
   public Class getObjectClass()
   {
      return Slice.class;
   }
}
