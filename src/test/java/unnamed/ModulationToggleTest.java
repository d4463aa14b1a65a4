/*
 * Binds a titled modulation toggle through a context that supplies a boolean parameter, then
 * checks that the toggle's model follows the parameter's value and label, and that unbinding
 * clears the source and label and leaves the model unbindable.
 */
package unnamed;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** A modulation toggle switches the on/off parameter it is bound to and labels its state. */
class ModulationToggleTest {
   @Test
   void bindingAParameterDrivesTheToggle() {
      final ModulationToggle toggle = ModulationToggle.createTitled("Mod");
      final BooleanParameter parameter = new BooleanParameter() {
      };
      final BindingContext context = () -> parameter;

      toggle.bind(context);

      final ToggleModel model = toggle.getModel();
      assertEquals("Mod", model.getTitle());
      assertSame(parameter, model.getOnParameter().getSource());
      assertEquals("Toggle Off", model.getLabel());
      parameter.setBoolValue(true);
      assertTrue(model.isOn());
      assertEquals("Toggle On", model.getLabel());
      assertFalse(model.getOffParameter().isBound(), "the off state follows the parameter only while shown");

      // After unbind the on parameter has no source and the label is null rather than Toggle Off.
      toggle.unbind();
      assertNull(model.getOnParameter().getSource());
      assertNull(model.getLabel());
      assertFalse(model.isBindable());
   }
}
