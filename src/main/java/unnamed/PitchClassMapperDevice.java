/*
 * Declares a device whose fields are an input, a root pitch class, a transpose mode, twelve output
 * pitch classes and an output. create runs init, which calls initDefinition and then initDefaults.
 * It then calls initDevice, which sets the title, and finally asserts validity. buildParameters
 * fixes the field order through its sequence of addField calls.
 */
package unnamed;

/**
 * PitchClassMapper
 */
public class PitchClassMapperDevice extends DeviceDefinition
    implements DeviceMarker
  {
    public static PitchClassMapperDevice create()
      {
        PitchClassMapperDevice instance = new PitchClassMapperDevice();
        instance.init();

        instance.initDevice();

        assert Assertions6.check(instance.isValid());

        return instance;
      }

    protected PitchClassMapperDevice()
      {
      }

    protected final void init()
      {
        super.initDefinition();
        
        initDefaults();
      }

    @Override
    public void initDevice()
      {
        super.initDevice();
        // Set after the base initDevice, so this title replaces any title set there.
        setTitle("Pitch Class Mapper");
      }

    @Override
    protected void buildParameters()
      {
        // One range instance, built from 0, 11 and 0, is reused for the root and all twelve output
        // fields, giving twelve values per field.
        IntRange pitchClass = IntRange.of(0, 11, 0);
        // Order is fixed by call order: input, root, mode, then outputs 00 through 11.
        addField(DeviceFields.createInputField());
        addField(IntegerField.create("Root Pitch Class", pitchClass));
        // Uses its own range built from 0, 2 and 0, so three values are allowed.
        addField(IntegerField.create("Transpose Mode", IntRange.of(0, 2, 0)));
        addField(IntegerField.create("Output Pitch Class 00", pitchClass));
        addField(IntegerField.create("Output Pitch Class 01", pitchClass));
        addField(IntegerField.create("Output Pitch Class 02", pitchClass));
        addField(IntegerField.create("Output Pitch Class 03", pitchClass));
        addField(IntegerField.create("Output Pitch Class 04", pitchClass));
        addField(IntegerField.create("Output Pitch Class 05", pitchClass));
        addField(IntegerField.create("Output Pitch Class 06", pitchClass));
        addField(IntegerField.create("Output Pitch Class 07", pitchClass));
        addField(IntegerField.create("Output Pitch Class 08", pitchClass));
        addField(IntegerField.create("Output Pitch Class 09", pitchClass));
        addField(IntegerField.create("Output Pitch Class 10", pitchClass));
        addField(IntegerField.create("Output Pitch Class 11", pitchClass));
        // The output is registered through setOutputField rather than addField, so it is kept
        // apart from the numbered fields above.
        setOutputField(DeviceFields.createOutputField());
      }
  }
