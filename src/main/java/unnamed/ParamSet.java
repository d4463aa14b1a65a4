package unnamed;

import java.util.ArrayList;
import java.util.Collections;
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

   public int size() {
      return list().size();
   }

   public List<Object> getElements() {
      return Collections.unmodifiableList(list());
   }
}
