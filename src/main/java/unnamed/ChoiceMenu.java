package unnamed;

/** A menu listing the options of a choice; choosing an entry runs the menu's action with the option. */
public final class ChoiceMenu
{
   /** How the menu is laid out. */
   public enum Style
   {
      LIST,
      COLUMNS
   }

   public static ChoiceMenu create(final ChoiceList choices, final Style style)
   {
      return new ChoiceMenu(choices, style);
   }

   private ChoiceMenu(final ChoiceList choices, final Style style)
   {
      assert Checks.check(choices != null);
      this.choices = choices;
      this.style = style != null ? style : Style.LIST;
   }

   public void setAction(final SelectChoiceAction action)
   {
      this.action = action;
   }

   private final ChoiceList choices;
   private final Style style;
   private SelectChoiceAction action;
}
