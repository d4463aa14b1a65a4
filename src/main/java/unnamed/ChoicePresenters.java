/*
 * Builds presenters that show a choice value as its option's name and parse a name back into its
 * value; a value that no option holds is shown as its plain number.
 */
package unnamed;

import com.drarovan.ramona.core.IntegerParameter;

/** Presenters for choice values: a value is shown as the name of its option. */
public final class ChoicePresenters
{
   private ChoicePresenters()
   {
   }

   public static ParameterPresenter create(final IntegerParameter value, final ChoiceList choices)
   {
      assert Checks.check(choices != null);
      return new ParameterPresenter()
      {
         @Override
         public String present(final int v)
         {
            final ChoiceOption option = choices.findByValue(v);
            return option != null ? option.getName() : String.valueOf(v);
         }

         @Override
         public Integer parse(final String text)
         {
            for (final ChoiceOption option : choices.getItems())
            {
               // Names match ignoring case and surrounding spaces, e.g. " Loop " finds an option
               // named loop; no match gives null.
               if (option.getName().equalsIgnoreCase(text.trim()))
                  return option.getValue();
            }
            return null;
         }

         @Override
         public String toString()
         {
            return value != null ? present(value.getIntegerValue()) : "";
         }
      };
   }
}
