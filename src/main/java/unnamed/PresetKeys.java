package unnamed;

import java.util.List;

import com.drarovan.base.serial.ClassKey;
import com.drarovan.base.serial.FieldId;
import com.drarovan.base.serial.PropertyKey;

/**
 * The keys and classes of the elements of a serialized device preset, and helpers for the migrations of presets
 * ({@link VoiceStackingPreset}): a preset element holds the id of its device ({@link #document}) and its global
 * parameters, an element whose child elements are the parameters, each named by its {@link #id} and holding its
 * {@link #value}.
 */
public final class PresetKeys {

   /** The UUID of the device that the preset is for (read as a {@link PresetDocument}). */
   public static final PropertyKey document = DeviceConverter.deviceIdKey;
   /** The element of the global parameters of the preset. */
   public static final PropertyKey globalParameters = new PropertyKey("global_parameters");
   /** The id of a parameter element. */
   public static final PropertyKey id = PropertyKeys.ID;
   /** The value of a parameter element. */
   public static final PropertyKey value = PropertyKeys.VALUE;

   public static final ClassKey voiceStackingClass = new ClassKey(0, "float_core.voice_stacking_parameter");
   public static final ClassKey stackSpreadClass = new ClassKey(0, "float_core.stack_spread_parameter");
   public static final ClassKey numericParameterClass = new ClassKey(0, "float_core.numeric_parameter");

   private PresetKeys() {
   }

   /** The parameter element of the id among the parameters; null when there is none (or no parameters). */
   public static PropertyElement findElement(final PropertyElement parameters, final String parameterId) {
      if (parameters == null) {
         return null;
      }
      for (final PropertyElement parameter : parameters.getElements()) {
         if (parameterId.equals(parameter.get(id))) {
            return parameter;
         }
      }
      return null;
   }

   /** The parameter element of the class and id among the parameters; null when there is none. */
   public static PropertyElement findElement(final PropertyElement parameters, final ClassKey parameterClass,
                                             final String parameterId) {
      final PropertyElement parameter = findElement(parameters, parameterId);
      return parameter != null && parameterClass.equals(parameter.getClassKey()) ? parameter : null;
   }

   /** The value of the parameter of the id as a flag (a number is true when not zero); the default without one. */
   public static boolean readBoolean(final PropertyElement parameters, final String parameterId,
                                     final boolean defaultValue) {
      final PropertyElement parameter = findElement(parameters, parameterId);
      final Object v = parameter == null ? null : parameter.get(value);
      if (v instanceof Boolean flag) {
         return flag;
      }
      if (v instanceof Number number) {
         return number.doubleValue() != 0;
      }
      return defaultValue;
   }

   /** Adds a parameter element to the parameters. */
   public static void addElement(final PropertyElement parameters, final PropertyElement parameter) {
      assert Checks.check(parameters != null && parameter != null);
      parameters.addElement(parameter);
   }

   /** Removes a parameter element from the parameters. */
   public static void removeElement(final PropertyElement parameters, final PropertyElement parameter) {
      assert Checks.check(parameters != null);
      parameters.removeElement(parameter);
   }

   /**
    * Points every reference to the object of the id under the element (its properties, nested elements and lists, at
    * any depth) at the object of the other id.
    *
    * @return How many references were changed
    */
   public static int replaceReferences(final PropertyElement element, final String fromId, final String toId) {
      int count = 0;
      for (final FieldId key : element.getKeys()) {
         count += replaceIn(element.get(key), fromId, toId);
      }
      for (final PropertyElement child : element.getElements()) {
         count += replaceReferences(child, fromId, toId);
      }
      return count;
   }

   private static int replaceIn(final Object value, final String fromId, final String toId) {
      if (value instanceof StringObjectReference reference) {
         if (fromId.equals(reference.getObjectId())) {
            reference.setObjectId(toId);
            return 1;
         }
         return 0;
      }
      if (value instanceof PropertyElement nested) {
         return replaceReferences(nested, fromId, toId);
      }
      int count = 0;
      if (value instanceof List<?> list) {
         for (final Object item : list) {
            count += replaceIn(item, fromId, toId);
         }
      }
      return count;
   }
}
