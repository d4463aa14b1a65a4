/*
 * A singleton device definition named "audio_effect"; the constructor is private, so getInstance
 * hands out the one shared instance.
 */
package unnamed;

/** The audio effects: audio in, audio out. */
public final class EffectDeviceDefinition extends PortDeviceDefinition
{
   private static final EffectDeviceDefinition INSTANCE = new EffectDeviceDefinition();

   public static EffectDeviceDefinition getInstance()
   {
      return INSTANCE;
   }

   private EffectDeviceDefinition()
   {
      super("audio_effect");
   }
}
