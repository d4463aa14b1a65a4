/*
 * One shared descriptor pairs the stored class name and its number with EditedSlicePosition, and
 * makes blank instances of that class.
 */
package unnamed;

/** The class descriptor of {@link EditedSlicePosition}. */
public final class EditedSlicePositionClass extends ContextAccess
{
   public static final EditedSlicePositionClass INSTANCE = new EditedSlicePositionClass();

   private EditedSlicePositionClass()
   {
      super("edited_computed_slice_position", 5204);
   }

   @Override
   public Class getObjectClass()
   {
      return EditedSlicePosition.class;
   }

   @Override
   protected com.drarovan.ramona.core.MetadataHolder createInstance()
   {
      // A new instance holds position 0.0 until something sets it.
      return new EditedSlicePosition();
   }
}
