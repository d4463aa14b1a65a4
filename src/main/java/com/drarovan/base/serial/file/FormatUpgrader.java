package com.drarovan.base.serial.file;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import com.drarovan.base.serial.ClassKey;
import com.drarovan.base.serial.FieldId;
import com.drarovan.base.serial.InvalidDocumentException;

import unnamed.BooleanElement;
import unnamed.ElementEditor;
import unnamed.ElementProperty;
import unnamed.NumberElement;
import unnamed.ObjectReferenceProperty;
import unnamed.ParamSet;
import unnamed.PropertyElement;
import unnamed.StringObjectReference;

/**
 * One step of the upgrade of older documents: written for a version of the document format (a format revision or the
 * time the step was written), it edits, in a document written before that version, each element of the classes it
 * names. {@link #upgradeDocument} runs the steps newer than a document's version, oldest first, on its element tree
 * before the document is built from it.
 */
public abstract class FormatUpgrader {

   protected FormatUpgrader(final long version, final ClassKey[] classes) {
      assert version > 0 || classes != null;
      this.version = version;
      this.classes = classes == null ? new ClassKey[0] : classes.clone();
   }

   /** The version of the format that this step upgrades to. */
   public long getVersion() {
      return version;
   }

   /** Whether this step edits the element: it is of one of the step's classes. */
   public boolean appliesTo(final PropertyElement element) {
      final ClassKey classKey = element.getClassKey();
      if (classKey == null) {
         return false;
      }
      for (final ClassKey each : classes) {
         if (each.equals(classKey)) {
            return true;
         }
      }
      return false;
   }

   /**
    * Upgrades one element of the document.
    *
    * @param documentElement the root element of the document
    * @param element the element to upgrade, of one of the step's classes
    */
   protected abstract void upgrade(PropertyElement documentElement, PropertyElement element)
         throws InvalidDocumentException;

   /** Runs this step on each element of the document that it applies to; returns how many it upgraded. */
   public int upgradeAll(final PropertyElement documentElement) throws InvalidDocumentException {
      int count = 0;
      for (final PropertyElement element : collectElements(documentElement)) {
         if (appliesTo(element)) {
            upgrade(documentElement, element);
            count++;
         }
      }
      return count;
   }

   /**
    * Runs the steps whose version is newer than the document's, oldest first, on the document's element tree.
    *
    * @return the version of the document after the upgrade (the newest version of the steps, or the document's own)
    */
   public static long upgradeDocument(final PropertyElement documentElement, final long documentVersion,
                                      final Collection<? extends FormatUpgrader> upgraders)
         throws InvalidDocumentException {
      final List<FormatUpgrader> pending = new ArrayList<>();
      for (final FormatUpgrader upgrader : upgraders) {
         if (upgrader.getVersion() > documentVersion) {
            pending.add(upgrader);
         }
      }
      pending.sort(Comparator.comparingLong(FormatUpgrader::getVersion));
      long result = documentVersion;
      for (final FormatUpgrader upgrader : pending) {
         upgrader.upgradeAll(documentElement);
         result = upgrader.getVersion();
      }
      return result;
   }

   /** The element and all elements nested in it (under its properties, in its lists and children), parents first. */
   public static List<PropertyElement> collectElements(final PropertyElement root) {
      final List<PropertyElement> result = new ArrayList<>();
      collect(root, result);
      return result;
   }

   private static void collect(final Object value, final List<PropertyElement> result) {
      if (value instanceof PropertyElement element) {
         result.add(element);
         for (final Object nested : element.getProperties().values()) {
            collect(nested, result);
         }
         for (final PropertyElement child : element.getElements()) {
            collect(child, result);
         }
      } else if (value instanceof List<?> list) {
         for (final Object item : list) {
            collect(item, result);
         }
      }
   }

   // Access to properties, for the steps

   /**
    * The property under the key as the given type: the value itself, or a property object bound to the element
    * ({@link NumberElement}, {@link BooleanElement}, {@link ObjectReferenceProperty}, {@link ParamSet}).
    *
    * @return null when the element has no such property and it is not required
    */
   protected Object getElement(final PropertyElement element, final FieldId key, final Class<?> type,
                               final boolean required)
         throws IncorrectPropertyElementTypeException, MissingPropertyElementException {
      if (!element.has(key) || element.get(key) == null) {
         if (required) {
            throw new MissingPropertyElementException(key);
         }
         return null;
      }
      Object value = element.get(key);
      if (type == ObjectReferenceProperty.class && value instanceof String objectId) {
         // a reference read from a JSON file is its object id
         value = new StringObjectReference(element, objectId);
         element.put(key, value);
      }
      if (type.isInstance(value)) {
         return value;
      }
      final ElementProperty property = propertyOf(key, value, type);
      if (property == null) {
         throw new IncorrectPropertyElementTypeException(key, type, value);
      }
      property.bind(element);
      return property;
   }

   @SuppressWarnings("unchecked")
   private static ElementProperty propertyOf(final FieldId key, final Object value, final Class<?> type) {
      if (type == NumberElement.class && value instanceof Number number) {
         return new NumberElement(key, number);
      }
      if (type == BooleanElement.class && value instanceof Boolean flag) {
         return new BooleanElement(key, flag);
      }
      if (type == ObjectReferenceProperty.class && value instanceof StringObjectReference reference) {
         return new ObjectReferenceProperty(key, reference);
      }
      if (type == ParamSet.class && value instanceof List<?> list) {
         return new ParamSet(key, (List<Object>) list);
      }
      if (ElementProperty.class.isAssignableFrom(type)) {
         // other property classes: made by their constructor of the key and a value of the stored type
         for (final java.lang.reflect.Constructor<?> constructor : type.getConstructors()) {
            final Class<?>[] parameters = constructor.getParameterTypes();
            if (parameters.length == 2 && parameters[0].isAssignableFrom(key.getClass())
                  && parameters[1].isInstance(value)) {
               try {
                  return (ElementProperty) constructor.newInstance(key, value);
               } catch (final ReflectiveOperationException e) {
                  throw new IllegalStateException("cannot make the property " + type.getSimpleName(), e);
               }
            }
         }
      }
      return null;
   }

   /** The nested element under the key; null when it is absent and not required. */
   protected PropertyElement getElement(final PropertyElement element, final FieldId key, final boolean required)
         throws BadObjectReferenceException, IncorrectPropertyElementTypeException, MissingPropertyElementException {
      return PropertyAccess.getElement(element, key, !required);
   }

   /** Another name for {@link #getElement(PropertyElement, FieldId, Class, boolean)}. */
   protected Object findProperty(final PropertyElement element, final FieldId key, final Class<?> type,
                                 final boolean required)
         throws IncorrectPropertyElementTypeException, MissingPropertyElementException {
      return getElement(element, key, type, required);
   }

   /** Another name for {@link #getElement(PropertyElement, FieldId, Class, boolean)}. */
   protected Object getObject(final PropertyElement element, final FieldId key, final Class<?> type,
                              final boolean required)
         throws IncorrectPropertyElementTypeException, MissingPropertyElementException {
      return getElement(element, key, type, required);
   }

   /** The elements listed under the key. */
   protected List<PropertyElement> getElementList(final PropertyElement element, final FieldId key)
         throws BadObjectReferenceException, IncorrectPropertyElementTypeException, MissingPropertyElementException {
      return PropertyElementUtil.getElementList(element, key);
   }

   /** An editor of the key of the property, which must be there. */
   protected ElementEditor findElement(final PropertyElement element, final FieldId key)
         throws MissingPropertyElementException {
      if (!element.has(key)) {
         throw new MissingPropertyElementException(key);
      }
      return new ElementEditor(element, key);
   }

   /** The flag under the key: a flag, or a number (non-zero for true). */
   protected static boolean readBoolean(final PropertyElement element, final FieldId key)
         throws IncorrectPropertyElementTypeException, MissingPropertyElementException {
      final Object value = PropertyValues.get(element, key);
      if (value instanceof Number number) {
         return number.doubleValue() != 0;
      }
      return PropertyValues.getBoolean(element, key);
   }

   protected static void setString(final PropertyElement element, final FieldId key, final String value) {
      PropertyValues.setString(element, key, value);
   }

   protected static void setInt(final PropertyElement element, final FieldId key, final int value) {
      PropertyValues.setInt(element, key, value);
   }

   protected static void setDouble(final PropertyElement element, final FieldId key, final double value) {
      PropertyValues.setDouble(element, key, value);
   }

   protected static void setBoolean(final PropertyElement element, final FieldId key, final boolean value) {
      PropertyValues.setBoolean(element, key, value);
   }

   @Override
   public String toString() {
      return getClass().getSimpleName() + "@" + version;
   }

   private final long version;
   private final ClassKey[] classes;
}
