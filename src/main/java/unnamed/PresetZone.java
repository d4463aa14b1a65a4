/*
 * Holds one zone's data in final fields that the constructor sets once and the getters read back:
 * a name, a sample, a root key, and a low and a high bound for key and for velocity.
 */
package unnamed;

/** A zone of a preset bank's preset: its sample, root key, and key and velocity ranges. */
public class PresetZone
{
   private final String name;
   private final PresetSample sample;
   private final int rootKey;
   private final int keyLow;
   private final int keyHigh;
   private final int velocityLow;
   private final int velocityHigh;

   /**
    * The constructor checks nothing, so a null name or sample, or a low bound above its high
    * bound, is stored as given.
    */
   public PresetZone(final String name, final PresetSample sample, final int rootKey, final int keyLow,
      final int keyHigh, final int velocityLow, final int velocityHigh)
   {
      this.name = name;
      this.sample = sample;
      this.rootKey = rootKey;
      this.keyLow = keyLow;
      this.keyHigh = keyHigh;
      this.velocityLow = velocityLow;
      this.velocityHigh = velocityHigh;
   }

   public String getName()
   {
      return name;
   }

   public PresetSample getSample()
   {
      return sample;
   }

   public int getRootKey()
   {
      return rootKey;
   }

   public int getKeyLow()
   {
      return keyLow;
   }

   public int getKeyHigh()
   {
      return keyHigh;
   }

   public int getVelocityLow()
   {
      return velocityLow;
   }

   public int getVelocityHigh()
   {
      return velocityHigh;
   }
}
