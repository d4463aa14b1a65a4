package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.drarovan.base.serial.ClassKey;
import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.base.serial.PropertyKey;
import com.drarovan.base.serial.file.FormatUpgrader;
import com.drarovan.base.serial.file.IncorrectPropertyElementTypeException;
import com.drarovan.base.serial.file.MissingPropertyElementException;
import com.drarovan.base.serial.file.PropertyValues;
import com.drarovan.flt.packaging.core.DeviceDefinitions;

/**
 * An upgrade step (see {@link FormatUpgrader}) for the devices of some kinds: it applies to the device elements
 * (class {@code device}) whose device id it accepts, and converts their settings. A device element holds its device id
 * and its settings, a list of parameter elements each with a name and a value; steps read the settings by name and
 * add elements to the list ({@link #getOutput()}).
 */
public abstract class DeviceConverter extends FormatUpgrader
{
   public static final ClassKey DEVICE_CLASS = new ClassKey(4471, "device");
   public static final PropertyKey deviceIdKey = new PropertyKey("device_id");
   public static final PropertyKey parametersKey = new PropertyKey("parameters");
   public static final PropertyKey nameKey = PropertyKeys.NAME;
   public static final PropertyKey valueKey = PropertyKeys.VALUE;
   public static final UUID samplerId = DeviceDefinitions.SAMPLER.getPrimaryId();

   protected DeviceConverter(final long version)
   {
      super(version, new ClassKey[]{DEVICE_CLASS});
   }

   /** Whether the step converts devices of this id. */
   protected abstract boolean appliesTo(UUID deviceId);

   /**
    * Converts one device (reached through {@link #getDevice()} too while this runs).
    *
    * @param documentElement the document's root element
    */
   protected abstract void convertDevice(UUID deviceId, PropertyElement documentElement, PropertyElement element)
      throws InvalidDocumentException;

   /** The device id of the device element (a UUID or its text); null when it has none. */
   public static UUID getDeviceId(final PropertyElement element)
   {
      final Object id = element.get(deviceIdKey);
      if (id instanceof UUID uuid)
         return uuid;
      if (id instanceof String text)
      {
         try
         {
            return UUID.fromString(text);
         }
         catch (final IllegalArgumentException e)
         {
            return null;
         }
      }
      return null;
   }

   @Override
   public boolean appliesTo(final PropertyElement element)
   {
      if (!super.appliesTo(element))
         return false;
      final UUID deviceId = getDeviceId(element);
      return deviceId != null && appliesTo(deviceId);
   }

   @Override
   protected final void upgrade(final PropertyElement documentElement, final PropertyElement element)
      throws InvalidDocumentException
   {
      final PropertyElement previous = device;
      device = element;
      try
      {
         convertDevice(getDeviceId(element), documentElement, element);
      }
      finally
      {
         device = previous;
      }
   }

   /** The device being converted. */
   protected PropertyElement getDevice()
   {
      assert Checks.check(device != null);
      return device;
   }

   /** The parameter elements of the device. */
   protected static List<PropertyElement> getParameters(final PropertyElement device)
   {
      final List<PropertyElement> result = new ArrayList<>();
      if (device.get(parametersKey) instanceof List<?> list)
         for (final Object item : list)
            if (item instanceof PropertyElement parameter)
               result.add(parameter);
      return result;
   }

   /** The parameter element of the name in the device; null when there is none. */
   protected static PropertyElement findParameter(final PropertyElement device, final String name)
   {
      for (final PropertyElement parameter : getParameters(device))
         if (name.equals(parameter.get(nameKey)))
            return parameter;
      return null;
   }

   /** The setting of the name (its parameter element) of the device being converted; null when there is none. */
   protected Object findValue(final String name)
   {
      return findParameter(getDevice(), name);
   }

   protected int getInt(final String name, final int defaultValue)
      throws IncorrectPropertyElementTypeException, MissingPropertyElementException
   {
      final PropertyElement parameter = findParameter(getDevice(), name);
      if (parameter == null || !parameter.has(valueKey))
         return defaultValue;
      final Object value = parameter.get(valueKey);
      return value instanceof Double d ? (int) Math.round(d) : PropertyValues.getInt(parameter, valueKey);
   }

   protected boolean getBoolean(final String name, final boolean defaultValue)
      throws IncorrectPropertyElementTypeException, MissingPropertyElementException
   {
      final PropertyElement parameter = findParameter(getDevice(), name);
      if (parameter == null || !parameter.has(valueKey))
         return defaultValue;
      return readBoolean(parameter, valueKey);
   }

   /** The list of parameter elements of the device being converted (made when it has none), to add elements to. */
   protected ParamSet getOutput()
   {
      return parametersOf(getDevice());
   }

   @SuppressWarnings("unchecked")
   protected static ParamSet parametersOf(final PropertyElement device)
   {
      final Object list = device.get(parametersKey);
      final ParamSet result = list instanceof List<?> existing
         ? new ParamSet(parametersKey, (List<Object>) existing) : new ParamSet(parametersKey);
      device.addProperty(result);
      return result;
   }

   private PropertyElement device;
}
