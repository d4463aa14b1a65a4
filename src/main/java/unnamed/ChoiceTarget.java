package unnamed;

/** What a choice widget sets: the item chosen (or null for none), read back to show it. */
public interface ChoiceTarget
{
   Object getChosen();

   void setChosen(Object item);
}
