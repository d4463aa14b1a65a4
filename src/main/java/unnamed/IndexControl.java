package unnamed;

/**
 * The control of an index into a list (the active chain of a chain selector): its value is the index of the chosen
 * entry of its list model. Presets store it, and its automation lane is found by it.
 */
public final class IndexControl extends DeviceControl
   implements com.drarovan.flt.document.core.iface.Preset, DeviceInterface {
   private final ListModelBuilder model = new ListModelBuilder();
   private int index;

   private IndexControl() {
   }

   public static IndexControl create() {
      return new IndexControl();
   }

   /** The builder of the entries the control offers. */
   public ListModelBuilder modelBuilder() {
      return model;
   }

   /** The index of the chosen entry. */
   public int getIndex() {
      return index;
   }

   public int getItemIndex() {
      return index;
   }

   public int getValue() {
      return index;
   }

   public void setIndex(final int newIndex) {
      assert Checks.check(newIndex >= 0);
      index = newIndex;
   }

   /** Chooses the entry. */
   public void select(final SelectableItem item) {
      setIndex(item.getIndex());
   }

   /** Takes the index stored in the hooks of a preset (none stored: the index stays). */
   public void readHook(final Integer storedIndex, final DocumentReader reader) {
      if (storedIndex != null) {
         setIndex(Math.max(storedIndex, 0));
      }
   }

   /** Takes the value stored in the hooks, when only values (not structure) are read. */
   public void readHookValue(final Integer storedIndex, final DocumentReader reader) {
      readHook(storedIndex, reader);
   }
}
