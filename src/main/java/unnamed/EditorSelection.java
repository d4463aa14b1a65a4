package unnamed;

/**
 * What a device's editor has selected (one of its slots, layers or pages); the selection is an observable value
 * whose listeners hear each change.
 */
public class EditorSelection {
   private final SelectionValue selection = new SelectionValue();

   /** Selects the object in the editor (null: nothing). */
   public void select(final Object object) {
      selection.setValue(object);
   }

   public Object getSelectedObject() {
      return selection.getValue();
   }

   public boolean isSelected(final Object object) {
      return object != null && object == selection.getValue();
   }

   /** The selection as an observable value. */
   public ObservableValue<Object> getSelection() {
      return selection;
   }

   private static final class SelectionValue extends ValueChangeSupport<Object> implements ObservableValue<Object> {
      private Object value;

      public Object getValue() {
         return value;
      }

      public void setValue(final Object newValue) {
         final Object old = value;
         if (old != newValue) {
            value = newValue;
            fireValueChanged(this, newValue, old);
         }
      }

      public boolean isObservable() {
         return true;
      }

      public boolean canValueChangeAtRuntime() {
         return true;
      }

      public boolean isSettable() {
         return true;
      }
   }
}
