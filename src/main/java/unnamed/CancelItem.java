package unnamed;

/** The event of the offline activation panel's "cancel" button: the panel state it was pressed on. */
public class CancelItem
{
   private final ActivationWidgetState state;

   public CancelItem(final ActivationWidgetState state)
   {
      assert Checks.check(state != null);
      this.state = state;
   }
}
