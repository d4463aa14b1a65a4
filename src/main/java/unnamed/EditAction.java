package unnamed;

/** A step of an edit over a time range (beats); steps of an item see the range relative to the item. */
public interface EditAction
{
   void perform(double from, double to);

   /** The name of the edit (its undo label). */
   default String getLabel()
   {
      return getClass().getSimpleName();
   }
}
