package unnamed;

/**
 * An edit that can be made and taken back again (an action on selected objects, as the edit commands run it).
 */
public interface ActionLike
{
   /** Whether the edit is set up to be made. */
   boolean isValid();

   /** Makes the edit. */
   void perform();

   /** Takes the edit back. */
   void revert();
}
