package unnamed;

/** A captured choice (the index of the chosen item) of a choice parameter. */
public class IndexedValueNode extends PresetValueNode {
   private int value;

   public IndexedValueNode(final int id, final String name, final int value) {
      super(id, name);
      this.value = value;
   }

   public int getValue() {
      return value;
   }

   public void setValue(final int value) {
      this.value = value;
   }

   @Override
   public boolean accepts(final Object component) {
      return component instanceof ChoiceParameter;
   }

   @Override
   public void writeTo(final Object component) {
      ((ChoiceParameter) component).setValueIndex(value);
   }
}
