/*
 * Holds choice options in insertion order and finds them by stored value with a linear scan; add
 * links each option back to this list and, with assertions on, checks that the option is not null
 * and its value is not already present.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The ordered options of a choice parameter, with the value chosen when none is set. Values are unique. */
public class ChoiceList implements ValueDomain, ResolvedTarget
{
   public static ChoiceList create(final int defaultValue)
   {
      return new ChoiceList(defaultValue);
   }

   public ChoiceList(final int defaultValue)
   {
      this.defaultValue = defaultValue;
   }

   public void add(final ChoiceOption option)
   {
      assert Checks.check(option != null);
      assert Checks.check(findByValue(option.getValue()) == null, "duplicate choice value " + option.getValue());
      option.setList(this);
      items.add(option);
   }

   @Override
   public boolean contains(final int value)
   {
      return indexOfValue(value) >= 0;
   }

   @Override
   public int getDefaultValue()
   {
      return defaultValue;
   }

   @Override
   public int size()
   {
      return items.size();
   }

   public ChoiceOption get(final int index)
   {
      // Out-of-range indices give null instead of throwing, e.g. get(-1) or get(size()).
      return index >= 0 && index < items.size() ? items.get(index) : null;
   }

   public List<ChoiceOption> getItems()
   {
      return Collections.unmodifiableList(items);
   }

   public ChoiceOption findByValue(final int value)
   {
      final int index = indexOfValue(value);
      return index >= 0 ? items.get(index) : null;
   }

   public int indexOfValue(final int value)
   {
      // Returns the first match; with unique values it is the only one, e.g. values 3, 7, 9 and a
      // search for 7 gives index 1.
      for (int i = 0, n = items.size(); i < n; ++i)
      {
         if (items.get(i).getValue() == value)
            return i;
      }
      return -1;
   }

   /**
    * Uses the list's equality test on the handle, and ChoiceOption keeps object identity, so only
    * an option held in this list gives an index; any other gives -1.
    */
   public int indexOf(final ChoiceHandle handle)
   {
      return items.indexOf(handle);
   }

   private final int defaultValue;
   private final List<ChoiceOption> items = new ArrayList<>();
}
