package unnamed;

/**
 * Whether a choice is not at a given item (e.g. whether looping is on: the loop mode is not "off"), as a flag that
 * widgets follow; its listeners hear each change of the choice.
 */
public class LoopModeState implements Attribute<Boolean>
{
   private final Attribute<?> choice;
   private final Object offItem;

   public LoopModeState(final Attribute<?> choice, final Object offItem)
   {
      assert Checks.checkArgument(choice != null);
      this.choice = choice;
      this.offItem = offItem;
   }

   @Override
   public Boolean getValue()
   {
      final Object current = choice.getValue();
      return current != null && !current.equals(offItem);
   }

   @SuppressWarnings({"unchecked", "rawtypes"})
   @Override
   public void addListener(final ValueListener<Boolean> listener)
   {
      ((Attribute) choice).addListener(listener);
   }

   @SuppressWarnings({"unchecked", "rawtypes"})
   @Override
   public void removeListener(final ValueListener<Boolean> listener)
   {
      ((Attribute) choice).removeListener(listener);
   }
}
