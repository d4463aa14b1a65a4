package unnamed;

import java.util.List;

/**
 * The names and the values that an editor shows of what it edits (its header lists the names, its body the values),
 * each a list that the editor follows.
 */
public class Bindings
{
   private final EditorSetting<List<?>> keys = new EditorSetting<>(List.of());
   private final EditorSetting<List<?>> values = new EditorSetting<>(List.of());

   public ObservableValue<List<?>> getKeys()
   {
      return keys;
   }

   public ObservableValue<List<?>> getValues()
   {
      return values;
   }
}
