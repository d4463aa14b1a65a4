package unnamed;

/** Whether an action can run now, and whether it shows as checked (for toggles). */
public interface ActionState
{
   boolean isEnabled();

   default boolean isChecked()
   {
      return false;
   }
}
