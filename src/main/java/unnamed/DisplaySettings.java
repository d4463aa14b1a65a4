package unnamed;

/**
 * What a track shows (the item whose name it displays); listeners hear each change of the item as a
 * {@link ValueContext} with the new item as its value.
 */
public class DisplaySettings {
   private final ListenableValue namedItem = new ListenableValue(null);

   public NamedItem getNamedItem() {
      return (NamedItem) namedItem.getValue();
   }

   public void addListener(final ValueListener3 listener) {
      namedItem.addListener(listener);
   }

   public void removeListener(final ValueListener3 listener) {
      namedItem.removeListener(listener);
   }
}
