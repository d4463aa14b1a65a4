package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.drarovan.ramona.core.MetadataHolder;

/**
 * A processing device defined in code (an allpass filter, say): a name, its parameters in order (its signal input
 * and its numeric parameters) and its signal output, all made for the device's channel layout, and the node of the
 * device graph its ports belong to once it is placed in one. A subclass lists its parameters in {@link #buildParameters()}; {@link #initDevice()}
 * starts it over, {@link #initDefaults()} builds the parameters, {@link #setup()} finishes it (a subclass names it
 * there), and {@link #validate()} tells whether the result is complete.
 */
public abstract class DeviceModel
{
   private final List<Object> parameters = new ArrayList<>();
   private ParameterFactory output;
   private String name;
   private boolean setUp;

   protected DeviceModel()
   {
   }

   /** Starts the device over: no parameters, no output, named after its class. */
   public void initDevice()
   {
      parameters.clear();
      output = null;
      setUp = false;
      name = getClass().getSimpleName();
   }

   /** Builds the parameters of the device. */
   protected void initDefaults()
   {
      assert Checks.check(parameters.isEmpty());
      buildParameters();
   }

   /** Lists the parameters of the device ({@link #add}) and sets its output ({@link #setOutput}). */
   protected abstract void buildParameters();

   /** Finishes the device once its parameters are built; subclasses name it here. */
   public void setup()
   {
      assert Checks.check(!setUp);
      setUp = true;
   }

   public String getName()
   {
      return name;
   }

   public void setName(final String name)
   {
      assert Checks.check(name != null && !name.isEmpty());
      this.name = name;
   }

   /** The node of the device graph that the device's ports belong to, or null while it is in no graph. */
   public MetadataHolder getNodeId()
   {
      return null;
   }

   /** The channel layout the device's ports and parameters are made for (stereo unless the device sets another). */
   public ParameterScale getOwner()
   {
      return ParameterScale.STEREO;
   }

   /** Adds a parameter (a signal input, a numeric parameter) after the ones added before. */
   protected void add(final Object parameter)
   {
      assert Checks.check(parameter != null);
      parameters.add(parameter);
   }

   protected void setOutput(final ParameterFactory output)
   {
      assert Checks.check(output != null && !output.isInput());
      this.output = output;
   }

   /** Whether the device is complete: set up, named, with an output, and with parameters of distinct names. */
   public boolean validate()
   {
      if (!setUp || name == null || output == null)
         return false;

      final Set<String> names = new HashSet<>();
      for (final Object parameter : parameters)
      {
         final String parameterName = parameter instanceof final ParameterFactory port ? port.getName()
            : parameter instanceof final DeviceNumberParameter number ? number.getName() : null;
         if (parameterName != null && !names.add(parameterName))
            return false;
      }
      return true;
   }
}
