package unnamed;

import java.util.Objects;

/**
 * One option of a choice: the int value that is stored for it and the name that is shown for it. An option belongs to
 * at most one {@link ChoiceList}, which sets itself as the option's list when the option is added.
 */
public class ChoiceOption implements ChoiceHandle
{
   public static ChoiceOption of(final int value, final String name)
   {
      return new ChoiceOption(value, name);
   }

   public ChoiceOption(final int value, final String name)
   {
      this.value = value;
      this.name = Objects.requireNonNull(name);
   }

   @Override
   public int getValue()
   {
      return value;
   }

   public String getName()
   {
      return name;
   }

   @Override
   public ChoiceList getList()
   {
      return list;
   }

   void setList(final ChoiceList list)
   {
      assert Checks.check(this.list == null || this.list == list, "option already belongs to another list");
      this.list = list;
   }

   /** The stored value as text (settings that hold a number, such as a retention in days, read it so). */
   @Override
   public String toString()
   {
      return String.valueOf(value);
   }

   private final int value;
   private final String name;
   private ChoiceList list;
}
