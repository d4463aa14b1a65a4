package unnamed;

/**
 * The device panel of a VU meter atom: it shows the levels of the meter's channels (0 .. 1, with the peak held
 * until it is reset).
 */
public class VuMeterAtomDevicePanel extends AbstractWidget2 implements ComponentView {
   private static VuMeterAtomDevicePanel instance;

   private double[] levels = new double[2];
   private double[] peaks = new double[2];

   public VuMeterAtomDevicePanel() {
   }

   /** The shared panel that the widget class shows. */
   public static synchronized VuMeterAtomDevicePanel getInstance() {
      if (instance == null) {
         instance = new VuMeterAtomDevicePanel();
      }
      return instance;
   }

   /** Shows the levels of the channels (one per channel, 0 .. 1); peaks are kept. */
   public void setLevels(final double... channelLevels) {
      if (channelLevels.length != levels.length) {
         levels = new double[channelLevels.length];
         peaks = new double[channelLevels.length];
      }
      for (int i = 0; i < channelLevels.length; ++i) {
         final double level = Math.max(0.0, Math.min(1.0, channelLevels[i]));
         levels[i] = level;
         peaks[i] = Math.max(peaks[i], level);
      }
   }

   public double getLevel(final int channel) {
      return levels[channel];
   }

   public double getPeak(final int channel) {
      return peaks[channel];
   }

   public int getChannelCount() {
      return levels.length;
   }

   /** Drops the held peaks. */
   public void resetPeaks() {
      peaks = new double[levels.length];
   }
}
