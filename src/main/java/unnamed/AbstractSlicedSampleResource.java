package unnamed;

import java.util.List;

/**
 * A sampler resource that plays one sample cut into slices (see {@link SlicedSampleResource2}): a sampler slot whose
 * notes play the slices, with layers by velocity; it exports as a multisample file, a zone per slice.
 */
public abstract class AbstractSlicedSampleResource extends SamplerSlot
{
   protected AbstractSlicedSampleResource()
   {
   }

   /** The single-sample resource that holds the sample: this one. */
   public Sample getSampleHolder()
   {
      return this;
   }

   /** The layers by velocity, from the lowest; empty when the slices play at every velocity the slot plays. */
   public List<VelocityLayer> getVelocityLayers()
   {
      return velocityLayers;
   }

   public void setVelocityLayers(final List<VelocityLayer> layers)
   {
      velocityLayers = List.copyOf(layers);
   }

   protected void setFinetune(final double finetune)
   {
      setTuning(finetune);
   }

   protected void setKeytrack(final double keytrack)
   {
      setKeyTrack(keytrack);
   }

   protected void setGainDb(final double gainDb)
   {
      setMix(gainDb);
   }

   @Override
   protected void exportSample(final String filename)
   {
      exportMultisample(filename);
   }

   /** Writes the slices as the zones of a multisample file. */
   protected abstract void exportMultisample(String path);

   private List<VelocityLayer> velocityLayers = List.of();
}
