package unnamed;

/** Something that offers a list of choices and selects one of them. */
public interface ChoiceProvider
{
   ChoiceList getChoices();

   void selectItem(ChoiceHandle handle);
}
