package unnamed;

/** One option of a {@link ChoiceList}, as a choice parameter selects it: its value and the list that holds it. */
public interface ChoiceHandle
{
   int getValue();

   ChoiceList getList();
}
