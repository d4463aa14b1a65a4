package unnamed;

import java.util.function.ToDoubleFunction;

/**
 * A modulator that an upgrader has added to the track controls (see {@link PropertyKeys#newModulatorParam}): its id
 * (how modulation paths name it), its element, and the routing that it feeds once attached.
 */
final class ModulatorParam {

   ModulatorParam(final PropertyElement element, final String id) {
      assert Checks.check(element != null && id != null);
      this.element = element;
      this.id = id;
   }

   /**
    * Sets the modulator's value from the range of the slot it modulates (the function is given a
    * {@link ParameterRange}); the legacy modulation data of the importer counts as converted.
    */
   void bindValue(final SlotRef slot, final KeyframeImporter importer, final ToDoubleFunction<Object> valueOf) {
      element.setDouble(PropertyKeys.VALUE, valueOf.applyAsDouble(new ParameterRange(slot)));
      element.setString(PropertyKeys.SOURCE, slot.getKey());
      importer.needsReset = true;
   }

   void setSourcePath(final String path) {
      element.setString(PropertyKeys.SOURCE_PATH, path);
   }

   final String id;
   ModulatorRouting routing;
   private final PropertyElement element;
}
