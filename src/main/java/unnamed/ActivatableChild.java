package unnamed;

/** A focusable element that is told when it becomes the focused element of its window and when it stops being it. */
public interface ActivatableChild
{
   /** Hook: the element became the focused element; by default nothing follows from it. */
   default void onActivate()
   {
   }

   /** Hook: the element stopped being the focused element; by default nothing follows from it. */
   default void onDeactivate()
   {
   }
}
