package unnamed;

/**
 * The MIDI input argument of a hardware action (by name): the port whose messages the action's matcher receives.
 * The action binds to it as its binding context; its parameter is the port.
 */
public class MidiInPort2 implements BindingContext {
   private final String name;

   public MidiInPort2(final String name) {
      assert Checks.check(name != null && !name.isEmpty());
      this.name = name;
   }

   public String getName() {
      return name;
   }

   @Override
   public Object getParameter() {
      return null;
   }

   @Override
   public String toString() {
      return name;
   }
}
