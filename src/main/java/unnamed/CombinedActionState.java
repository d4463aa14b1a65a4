package unnamed;

/** The state of an action that needs two conditions: enabled when both are, checked when the first is. */
public final class CombinedActionState implements ActionState
{
   public CombinedActionState( final ActionState first, final ActionState second )
   {
      assert Checks.check( first != null && second != null );
      this.first = first;
      this.second = second;
   }

   @Override
   public boolean isEnabled()
   {
      return first.isEnabled() && second.isEnabled();
   }

   @Override
   public boolean isChecked()
   {
      return first.isChecked();
   }

   private final ActionState first;
   private final ActionState second;
}
