package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The base of test fixtures: a node with named input and output ports that a test wires up. Built in steps:
 * {@link #initializeBase} clears it, {@link #setupDefaults} gives the default settings, {@link #completeInitialization}
 * creates the ports ({@link #createPorts}); {@link #isConsistent} tells whether the result is whole.
 */
public abstract class FixtureBase
{
   /** A port of a fixture: its name, its direction and the fixture it belongs to. */
   public record Port(String name, boolean isInput, FixtureBase owner)
   {
   }

   protected FixtureBase()
   {
   }

   protected final void initializeBase()
   {
      inputs.clear();
      outputs.clear();
      initialized = false;
   }

   protected final void setupDefaults()
   {
      enabled = true;
   }

   protected final void completeInitialization()
   {
      createPorts();
      initialized = true;
   }

   /** Creates the ports with {@link #addInput} and {@link #addOutput}. */
   protected abstract void createPorts();

   protected final void addInput(final Port port)
   {
      assert Checks.check(port.isInput() && port.owner() == this);
      inputs.add(port);
   }

   protected final void addOutput(final Port port)
   {
      assert Checks.check(!port.isInput() && port.owner() == this);
      outputs.add(port);
   }

   /** What the ports are created for: this fixture. */
   protected final FixtureBase getPortContext()
   {
      return this;
   }

   public List<Port> getInputs()
   {
      return Collections.unmodifiableList(inputs);
   }

   public boolean isEnabled()
   {
      return enabled;
   }

   /** True once initialized, with ports of distinct names that all belong to this fixture. */
   public boolean isConsistent()
   {
      if(!initialized)
         return false;
      final Set<String> names = new HashSet<>();
      for(final Port port : inputs)
         if(port.owner() != this || !names.add(port.name()))
            return false;
      for(final Port port : outputs)
         if(port.owner() != this || !names.add(port.name()))
            return false;
      return true;
   }

   private final List<Port> inputs = new ArrayList<>();
   private final List<Port> outputs = new ArrayList<>();
   private boolean initialized;
   private boolean enabled;
}
