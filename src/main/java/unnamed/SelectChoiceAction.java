package unnamed;

import com.drarovan.ramona.core.IntegerParameter;

/** The action of a choice menu: selecting an option sets the value to the option's value. */
public final class SelectChoiceAction
{
   public SelectChoiceAction(final IntegerParameter value)
   {
      assert Checks.check(value != null);
      this.value = value;
   }

   public void select(final ChoiceOption option)
   {
      assert Checks.check(option != null);
      value.setIntegerValue(option.getValue());
   }

   /** Whether the option is the one the value stands at. */
   public boolean isSelected(final ChoiceOption option)
   {
      return option != null && value.getIntegerValue() == option.getValue();
   }

   private final IntegerParameter value;
}
