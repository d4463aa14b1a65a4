package unnamed;

import java.util.List;

/** A field of an inspector that holds one of a list of items (a loop mode): its items and its value, to observe. */
public interface ChoiceField extends FieldValue
{
   List<?> getItems();

   /** The item chosen, as a value that can be read, observed and set. */
   ObservableValue<Object> getValueSource();
}
