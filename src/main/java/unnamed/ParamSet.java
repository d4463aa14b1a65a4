package unnamed;

import java.util.ArrayList;
import java.util.List;

import com.drarovan.base.serial.FieldId;

/** A property of a serialized element that lists elements (a to-many relationship). */
public class ParamSet extends ElementProperty {

   public ParamSet(final FieldId key) {
      this(key, new ArrayList<>());
   }

   public ParamSet(final FieldId key, final List<Object> elements) {
      super(key, elements);
   }

   @SuppressWarnings("unchecked")
   private List<Object> list() {
      return (List<Object>) getRawValue();
   }

   public void add(final PropertyElement element) {
      assert Checks.check(element != null);
      list().add(element);
   }

   /** Removes the element from the list; returns whether it was there. */
   public boolean remove(final PropertyElement element) {
      for (final java.util.Iterator<Object> it = list().iterator(); it.hasNext(); ) {
         if (it.next() == element) {
            it.remove();
            return true;
         }
      }
      return false;
   }
}
