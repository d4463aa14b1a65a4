package unnamed;

/**
 * The stored settings of a tuner ({@link PitchDetector}) as a captured component (a preset, a copied device): its note
 * mode, whether a new note of a key already held takes over that key. Made from the device by
 * {@link #create(DeviceBase, ComponentKey)} and read back when the device is loaded.
 */
public class PitchSettings extends ComponentHost
{
   private boolean stealSameKey;

   protected PitchSettings()
   {
   }

   /** Captures the settings of the device for the capture {@code key}. */
   public static PitchSettings create(final DeviceBase device, final ComponentKey key)
   {
      assert Checks.check(device != null);
      assert Checks.check(key != null);
      final PitchSettings settings = new PitchSettings();
      settings.setStealSameKey(device.isStealSameKey());
      return settings;
   }

   /** @return Whether a new note of a key already held takes over that key */
   public boolean isStealSameKey()
   {
      return stealSameKey;
   }

   public void setStealSameKey(final boolean stealSameKey)
   {
      this.stealSameKey = stealSameKey;
   }
}
