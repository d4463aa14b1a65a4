package unnamed;

/** Makes the stored value of a choice parameter (by index or by value, as the format being written keeps it). */
public interface ValueResolver
{
   ChoiceValue resolve(ChoiceParameter parameter);

   /** Stores the index of the chosen option. */
   ValueResolver BY_INDEX = parameter -> ChoiceValue.ofIndex(parameter.getId(), parameter.getCurrentIndex());

   /** Stores the value of the chosen option. */
   ValueResolver BY_VALUE = parameter -> ChoiceValue.ofValue(parameter.getId(), parameter.getCurrentValue());
}
