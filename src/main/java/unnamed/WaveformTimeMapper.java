package unnamed;

/**
 * The time scale of a waveform view: steps of one beat division of the sample's grid (in seconds), a default
 * duration of the whole sample, and a zoom that at most fits the whole sample into the view.
 */
public final class WaveformTimeMapper implements TimeMapper
{
   private static final double MIN_SECONDS_PER_PIXEL = 1.0 / 192000.0;

   private final AudioWaveformView view;

   public WaveformTimeMapper(final AudioWaveformView view)
   {
      this.view = java.util.Objects.requireNonNull(view);
   }

   private double stepLength()
   {
      final var document = view.getDocument();
      final int divisions = document == null ? 4 : document.getGridDivisions();
      return 1.0 / divisions;
   }

   @Override
   public double getStepTime(final int index)
   {
      return index * stepLength();
   }

   @Override
   public int getStepIndex(final double time)
   {
      return (int) Math.floor(time / stepLength());
   }

   @Override
   public double getDefaultDuration()
   {
      final var document = view.getDocument();
      return document == null ? 0.0 : document.getDuration();
   }

   @Override
   public double getMaxZoom(final long viewWidth)
   {
      final double duration = getDefaultDuration();
      return viewWidth > 0 && duration > 0 ? Math.max(duration / viewWidth, MIN_SECONDS_PER_PIXEL) : MIN_SECONDS_PER_PIXEL;
   }
}
