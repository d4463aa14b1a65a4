package unnamed;

/** The event of the offline activation panel's "continue" button: the panel state it was pressed on. */
public class ContinueItem
{
   private final ActivationWidgetState state;

   public ContinueItem(final ActivationWidgetState state)
   {
      assert Checks.check(state != null);
      this.state = state;
   }
}
