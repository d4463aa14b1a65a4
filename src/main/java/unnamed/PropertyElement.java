package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.drarovan.base.serial.ClassKey;
import com.drarovan.base.serial.FieldId;

/**
 * One element of a serialized document, as the upgraders and converters see it: its class, its properties by key
 * (numbers, text, flags, ids, nested elements, lists of elements) and its child elements in order.
 */
public class PropertyElement implements ElementSink {

   public PropertyElement(final ClassKey classKey) {
      this.classKey = classKey;
   }

   public PropertyElement() {
      this(null);
   }

   public ClassKey getClassKey() {
      return classKey;
   }

   public void setClassKey(final ClassKey classKey) {
      this.classKey = classKey;
   }

   /** Another name for {@link #setClassKey}: gives the element another class. */
   public void setType(final ClassKey classKey) {
      setClassKey(classKey);
   }

   // Properties

   public void put(final FieldId key, final Object value) {
      assert Checks.check(key != null);
      properties.remove(resolve(key));
      properties.put(key, value);
   }

   /** Adds the property (its key and value), replacing one of the same key; the property stays bound to this element. */
   public void addProperty(final ElementProperty property) {
      put(property.getKey(), property.getRawValue());
      property.bind(this);
   }

   public void putElement(final FieldId key, final PropertyElement element) {
      put(key, element);
   }

   public boolean has(final FieldId key) {
      return properties.containsKey(resolve(key));
   }

   public Object get(final FieldId key) {
      return properties.get(resolve(key));
   }

   public Object remove(final FieldId key) {
      return properties.remove(resolve(key));
   }

   /**
    * The stored key that equals the key: a key by id and name equals one by name alone or by id alone, which hash
    * differently.
    */
   private FieldId resolve(final FieldId key) {
      if (key == null || properties.containsKey(key)) {
         return key;
      }
      for (final FieldId each : properties.keySet()) {
         if (each.equals(key)) {
            return each;
         }
      }
      return key;
   }

   /** Removes the property with the numeric id; returns whether there was one. */
   public boolean removeFieldById(final int id) {
      return removeIf(key -> key.getId() == id);
   }

   /** Removes the property with the name; returns whether there was one. */
   public boolean removeProperty(final String name) {
      return removeIf(key -> name.equals(key.getName()));
   }

   private boolean removeIf(final java.util.function.Predicate<FieldId> test) {
      boolean removed = false;
      for (final Iterator<FieldId> it = properties.keySet().iterator(); it.hasNext(); ) {
         if (test.test(it.next())) {
            it.remove();
            removed = true;
         }
      }
      return removed;
   }

   public void setInt(final FieldId key, final int value) {
      put(key, value);
   }

   public void setDouble(final FieldId key, final double value) {
      put(key, value);
   }

   public void setBoolean(final FieldId key, final boolean value) {
      put(key, value);
   }

   public void setString(final FieldId key, final String value) {
      put(key, value);
   }

   /** Sets the nested element under the key. */
   public void setChild(final FieldId key, final PropertyElement child) {
      put(key, child);
   }

   /** Removes the property; returns whether there was one. */
   public boolean removeField(final FieldId key) {
      final boolean present = has(key);
      remove(key);
      return present;
   }

   public Set<FieldId> getKeys() {
      return Collections.unmodifiableSet(properties.keySet());
   }

   public Map<FieldId, Object> getProperties() {
      return Collections.unmodifiableMap(properties);
   }

   // Child elements

   @Override
   public void setElement(final PropertyElement element) {
      elements.clear();
      if (element != null) {
         elements.add(element);
      }
   }

   @Override
   public void addElement(final PropertyElement element) {
      assert Checks.check(element != null);
      elements.add(element);
   }

   /** Sets the nested element under the key. */
   public void setElement(final FieldId key, final PropertyElement element) {
      put(key, element);
   }

   /** Appends an element to the list of elements under the key. */
   @SuppressWarnings("unchecked")
   public void addElement(final FieldId key, final PropertyElement element) {
      assert Checks.check(element != null);
      final Object value = get(key);
      final List<Object> list;
      if (value instanceof List<?> existing) {
         list = (List<Object>) existing;
      } else {
         list = new ArrayList<>();
         properties.put(key, list);
      }
      list.add(element);
   }

   /** Starts an empty list of elements under the key (a nested element whose child elements are the list). */
   public ElementSink addList(final FieldId key) {
      final PropertyElement list = new PropertyElement();
      setElement(key, list);
      return list;
   }

   /** Sets the flag under the key. */
   public void setFlag(final FieldId key) {
      put(key, Boolean.TRUE);
   }

   public List<PropertyElement> getElements() {
      return Collections.unmodifiableList(elements);
   }

   public void removeElement(final PropertyElement element) {
      elements.remove(element);
   }

   /** A deep copy of this element. */
   public PropertyElement copy() {
      final PropertyElement result = new PropertyElement(classKey);
      for (final Map.Entry<FieldId, Object> entry : properties.entrySet()) {
         result.properties.put(entry.getKey(), copyValue(entry.getValue()));
      }
      for (final PropertyElement element : elements) {
         result.elements.add(element.copy());
      }
      return result;
   }

   private static Object copyValue(final Object value) {
      if (value instanceof PropertyElement element) {
         return element.copy();
      }
      if (value instanceof List<?> list) {
         final List<Object> result = new ArrayList<>(list.size());
         for (final Object item : list) {
            result.add(copyValue(item));
         }
         return result;
      }
      return value;
   }

   @Override
   public boolean equals(final Object other) {
      return other instanceof PropertyElement that && java.util.Objects.equals(classKey, that.classKey)
            && properties.equals(that.properties) && elements.equals(that.elements);
   }

   @Override
   public int hashCode() {
      return java.util.Objects.hash(classKey, properties, elements);
   }

   @Override
   public String toString() {
      return "{" + (classKey == null ? "" : classKey + " ") + properties + (elements.isEmpty() ? "" : " " + elements) + "}";
   }

   private ClassKey classKey;
   private final Map<FieldId, Object> properties = new LinkedHashMap<>();
   private final List<PropertyElement> elements = new ArrayList<>();
}
