package unnamed;

import com.drarovan.ramona.core.IntegerParameter;

/** Shows the value of a choice parameter as the name of the chosen option (or the number when none fits). */
public final class ChoiceValueDisplay implements ParameterView
{
   public static ChoiceValueDisplay create(final IntegerParameter value, final int target, final ChoiceList choices)
   {
      return new ChoiceValueDisplay(value, target, choices);
   }

   private ChoiceValueDisplay(final IntegerParameter value, final int target, final ChoiceList choices)
   {
      assert Checks.check(choices != null);
      this.value = value;
      this.target = target;
      this.choices = choices;
   }

   @Override
   public Object getSource()
   {
      return value;
   }

   @Override
   public String getText()
   {
      final int v = value != null ? value.getIntegerValue() : target;
      final ChoiceOption option = choices.findByValue(v);
      return option != null ? option.getName() : String.valueOf(v);
   }

   private final IntegerParameter value;
   private final int target;
   private final ChoiceList choices;
}
