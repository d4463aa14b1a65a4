package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The state of the conversion of one device's built-in modulation ({@link ModulatorConverter}): the document, the
 * device, and the modulator elements made so far, by name.
 */
public class ConversionContext
{
   public ConversionContext(final PropertyElement documentElement, final PropertyElement device)
   {
      assert Checks.check(device != null);
      this.documentElement = documentElement;
      this.device = device;
   }

   public PropertyElement getDevice()
   {
      return device;
   }

   public PropertyElement getModulator(final String name)
   {
      return modulators.get(name);
   }

   void addModulator(final String name, final PropertyElement modulator)
   {
      modulators.put(name, modulator);
   }

   private final PropertyElement documentElement;
   private final PropertyElement device;
   private final Map<String, PropertyElement> modulators = new LinkedHashMap<>();
}
