package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * How a hardware controller is connected: its name and the MIDI ports (by name) it uses.
 */
public class ControllerSetup {
   private final String name;
   private final List<String> midiInputs = new ArrayList<>();
   private final List<String> midiOutputs = new ArrayList<>();

   public ControllerSetup(final String name) {
      assert Checks.check(name != null);
      this.name = name;
   }

   public String getName() {
      return name;
   }

   public List<String> getMidiInputs() {
      return Collections.unmodifiableList(midiInputs);
   }

   public List<String> getMidiOutputs() {
      return Collections.unmodifiableList(midiOutputs);
   }
}
