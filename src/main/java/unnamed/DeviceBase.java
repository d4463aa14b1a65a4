package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A device defined in code: its title, its kind ({@link DeviceKinds}) and the definitions of its parameters and
 * ports ({@link ParameterFactory}). A subclass is made in steps: {@link #initializeState()} clears what it holds,
 * {@link #initializeModel()} has the subclass add its parameters ({@link #createParameters()}), and
 * {@link #setDefaults()} gives it its default title.
 */
public abstract class DeviceBase
{
   private final List<ParameterFactory> parameters = new ArrayList<>();
   private String title;
   private DeviceKinds kind;
   private boolean modelInitialized;
   private boolean stealSameKey;

   protected DeviceBase()
   {
   }

   /** Starts the device: no title, kind or parameters yet. */
   protected void initializeState()
   {
      parameters.clear();
      title = null;
      kind = null;
      modelInitialized = false;
      stealSameKey = false;
   }

   /** Builds the device's parameters. */
   protected void initializeModel()
   {
      assert Checks.check(!modelInitialized);
      createParameters();
      modelInitialized = true;
   }

   /** Adds the parameters (and the kind) of the device. */
   protected abstract void createParameters();

   /** Gives the device its default values: its title is the name of its class until a subclass sets another. */
   public void setDefaults()
   {
      title = getClass().getSimpleName();
   }

   protected void addParameter(final ParameterFactory parameter)
   {
      assert Checks.check(parameter != null);
      parameters.add(parameter);
   }

   public List<ParameterFactory> getParameters()
   {
      return Collections.unmodifiableList(parameters);
   }

   public String getTitle()
   {
      return title;
   }

   public void setTitle(final String title)
   {
      this.title = title;
   }

   public DeviceKinds getKind()
   {
      return kind;
   }

   protected void setKind(final DeviceKinds kind)
   {
      this.kind = kind;
   }

   /**
    * @return Whether a new note of a key that is already held takes over that key (the note mode kept in the device's
    *         stored settings, see {@link PitchSettings})
    */
   public boolean isStealSameKey()
   {
      return stealSameKey;
   }

   /** Sets the note mode (see {@link #isStealSameKey()}), as read back from the device's stored settings. */
   protected void setPitchMode(final boolean stealSameKey)
   {
      this.stealSameKey = stealSameKey;
   }

   /** A device is valid once built, with a title, a kind and parameters of distinct names. */
   public boolean isValid()
   {
      if (!modelInitialized || title == null || kind == null)
      {
         return false;
      }
      final Set<String> names = new HashSet<>();
      for (final ParameterFactory parameter : parameters)
      {
         if (!names.add(parameter.getName()))
         {
            return false;
         }
      }
      return true;
   }
}
