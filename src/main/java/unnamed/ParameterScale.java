package unnamed;

import com.drarovan.ramona.core.ExternalReference;

/** The channel layout of a parameter or port: a control value, or an audio signal of 1, 2, 4 or 8 channels. */
public enum ParameterScale implements ExternalReference {
   SCALAR(1, false),
   MONO(1, true),
   STEREO(2, true),
   QUAD(4, true),
   OCTA(8, true);

   private final int channelCount;
   private final boolean audio;

   ParameterScale(final int channelCount, final boolean audio) {
      this.channelCount = channelCount;
      this.audio = audio;
   }

   public boolean isAudio() {
      return audio;
   }

   // As the value of a reference member (a device's "scale", id 607): the item of the layouts.

   @Override
   public int getId() {
      return ordinal();
   }

   @Override
   public String getName() {
      return name().toLowerCase(java.util.Locale.ROOT);
   }

   @Override
   public String getPath() {
      return "parameter_scale." + getName();
   }

   @Override
   public int getSize() {
      return values().length;
   }

   /** The layouts have no enum descriptor registered: none. */
   @Override
   public ResourceDescriptor getDescriptor() {
      return null;
   }
}
