/*
 * Upgrades stored documents of one kind of device by moving parameters that were built-in
 * modulation sources into separate modulator devices. convertDevice wraps the document and device
 * elements in a ConversionContext and hands it to the subclass's convertModulators, which calls
 * the migrate helpers. Each helper looks its parameters up on the device, makes a modulator only
 * once one is found, and moves each found parameter into it. The context records each modulator
 * made by name, so making a second one under the same name raises PropertyAlreadyExistsException.
 */
package unnamed;

import java.util.Map;
import java.util.UUID;

import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.base.serial.PropertyKey;
import com.drarovan.base.serial.file.BadObjectReferenceException;
import com.drarovan.base.serial.file.IncorrectPropertyElementTypeException;
import com.drarovan.base.serial.file.MissingPropertyElementException;
import com.drarovan.base.serial.file.PropertyAlreadyExistsException;
import com.drarovan.flt.device.MixedDevice;

/**
 * An upgrade step for one kind of device ({@link #getDeviceId()}) whose modulation sources (LFOs, envelopes,
 * expressions) were built in as parameters: it moves those parameters into modulator devices of their own, listed
 * under the device's {@code modulators}. A modulator is made only when the device has one of its parameters.
 */
public abstract class ModulatorConverter extends DeviceConverter
{
   /**
    * Built-in modulator ids, looked up once when the class loads; the expressions, keytrack and
    * simple helpers write these, while migrateModulator takes its id from the caller.
    */
   public static final UUID lfoModulatorId = MixedDevice.builtin("LFO").getPrimaryId();
   public static final UUID ahdsrModulatorId = MixedDevice.builtin("AHDSR").getPrimaryId();
   public static final UUID expressionsModulatorId = MixedDevice.builtin("EXPRESSIONS").getPrimaryId();
   public static final UUID keytrackModulatorId = MixedDevice.builtin("KEYTRACK").getPrimaryId();
   public static final UUID macroModulatorId = MixedDevice.builtin("MACRO").getPrimaryId();
   public static final PropertyKey modulatorsKey = PropertyKeys.MODULATORS;
   /**
    * Keys written on each new modulator: its type name and whether it is polyphonic.
    */
   public static final PropertyKey typeKey = new PropertyKey("type");
   public static final PropertyKey polyKey = new PropertyKey("poly");

   protected ModulatorConverter(final long version)
   {
      super(version);
   }

   /** The id of the devices this step converts. */
   protected abstract UUID getDeviceId();

   protected abstract void convertModulators(ConversionContext context) throws InvalidDocumentException;

   @Override
   protected final boolean appliesTo(final UUID deviceId)
   {
      // Matches only the one device id; a null deviceId throws here rather than giving false.
      return deviceId.equals(getDeviceId());
   }

   @Override
   protected final void convertDevice(final UUID deviceId, final PropertyElement documentElement,
                                      final PropertyElement element) throws InvalidDocumentException
   {
      // The deviceId is unused here; the subclass works only through the two elements the context
      // holds.
      convertModulators(new ConversionContext(documentElement, element));
   }

   /**
    * Moves the parameters of the map (old name to name in the modulator) into a new modulator of the type, named
    * after the prefix.
    */
   protected void migrateModulator(final ConversionContext context, final String type, final UUID modulatorId,
                                   final boolean poly, final Map<String, String> parameters, final String prefix)
      throws BadObjectReferenceException, IncorrectPropertyElementTypeException, MissingPropertyElementException,
      PropertyAlreadyExistsException
   {
      final PropertyElement device = context.getDevice();
      // Made lazily at the first parameter the device has, so a device with none of the map's
      // parameters gets no empty modulator. Example: with the map {A→RATE, B→DEPTH} and only B on
      // the device, one modulator named after the prefix is made, holding DEPTH.
      PropertyElement modulator = null;
      for (final Map.Entry<String, String> entry : parameters.entrySet())
      {
         final PropertyElement parameter = findParameter(device, entry.getKey());
         if (parameter == null)
            continue;
         if (modulator == null)
            modulator = createModulator(context, prefix, type, modulatorId, poly);
         moveParameter(device, parameter, modulator, entry.getValue());
      }
   }

   /** Moves the expression parameters (velocity, timbre, ...) into one expressions modulator, under their names. */
   protected void migrateExpressions(final ConversionContext context, final String... names)
      throws BadObjectReferenceException, IncorrectPropertyElementTypeException, MissingPropertyElementException,
      PropertyAlreadyExistsException
   {
      final PropertyElement device = context.getDevice();
      PropertyElement modulator = null;
      for (final String name : names)
      {
         final PropertyElement parameter = findParameter(device, name);
         if (parameter == null)
            continue;
         if (modulator == null)
            modulator = createModulator(context, "EXPRESSIONS", "EXPRESSIONS", expressionsModulatorId, true);
         moveParameter(device, parameter, modulator, name);
      }
   }

   /** Moves the key tracking parameter into a keytrack modulator centred on the key. */
   protected void migrateKeytrack(final ConversionContext context, final String name, final int centerKey)
      throws BadObjectReferenceException, IncorrectPropertyElementTypeException, MissingPropertyElementException,
      PropertyAlreadyExistsException
   {
      final PropertyElement device = context.getDevice();
      final PropertyElement parameter = findParameter(device, name);
      if (parameter == null)
         return;
      // The modulator is named after the parameter, which becomes its AMOUNT.
      final PropertyElement modulator = createModulator(context, name, "KEYTRACK", keytrackModulatorId, true);
      moveParameter(device, parameter, modulator, "AMOUNT");
      // CENTER_KEY is a fresh parameter of the same class as the moved one; the modulator is new,
      // so only AMOUNT is in it and the names cannot clash. With a centerKey of 60 it stores the
      // int 60.
      final PropertyElement center = new PropertyElement(parameter.getClassKey());
      center.setString(nameKey, "CENTER_KEY");
      center.setInt(valueKey, centerKey);
      parametersOf(modulator).add(center);
   }

   /** Moves a parameter that was a modulation source of its own (the mod wheel) into a modulator of its name. */
   protected void migrateSimpleModulator(final ConversionContext context, final String name)
      throws BadObjectReferenceException, IncorrectPropertyElementTypeException, MissingPropertyElementException,
      PropertyAlreadyExistsException
   {
      final PropertyElement device = context.getDevice();
      final PropertyElement parameter = findParameter(device, name);
      if (parameter == null)
         return;
      // Unlike the other helpers, this modulator is monophonic and uses the macro id, with its
      // name and type both the parameter's name.
      final PropertyElement modulator = createModulator(context, name, name, macroModulatorId, false);
      moveParameter(device, parameter, modulator, "AMOUNT");
   }

   private PropertyElement createModulator(final ConversionContext context, final String name, final String type,
                                           final UUID modulatorId, final boolean poly)
      throws PropertyAlreadyExistsException
   {
      // Checked against the context's modulators, which include each one made here, so two helpers
      // using the same name fail instead of adding a second modulator.
      if (context.getModulator(name) != null)
         throw new PropertyAlreadyExistsException("the device has a modulator " + name + " already");
      final PropertyElement modulator = new PropertyElement(DEVICE_CLASS);
      modulator.setString(deviceIdKey, modulatorId.toString());
      modulator.setString(nameKey, name);
      modulator.setString(typeKey, type);
      modulator.setBoolean(polyKey, poly);
      parametersOf(modulator);
      // Attached to the device and recorded in the context before any parameter moves in, so later
      // lookups by name find it.
      context.getDevice().addElement(modulatorsKey, modulator);
      context.addModulator(name, modulator);
      return modulator;
   }

   private static void moveParameter(final PropertyElement device, final PropertyElement parameter,
                                     final PropertyElement modulator, final String newName)
      throws PropertyAlreadyExistsException
   {
      // Checked before the removal, so a clash leaves the parameter on the device under its old
      // name.
      if (findParameter(modulator, newName) != null)
         throw new PropertyAlreadyExistsException("the modulator has a parameter " + newName + " already");
      parametersOf(device).remove(parameter);
      parameter.setString(nameKey, newName);
      parametersOf(modulator).add(parameter);
   }
}
