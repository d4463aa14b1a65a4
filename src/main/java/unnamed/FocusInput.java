package unnamed;

/** Focus input for an input handler: its widget gained or lost the keyboard focus. */
public class FocusInput
{
   private final ChildWindow node;
   private final boolean gained;

   public FocusInput(final ChildWindow node, final boolean gained)
   {
      this.node = node;
      this.gained = gained;
   }

   public boolean isGained()
   {
      return gained;
   }
}
