package unnamed;

/**
 * The device panel of a VU meter atom: it shows the levels of the meter's channels (0 .. 1, with the peak held
 * until it is reset).
 */
public class VuMeterAtomDevicePanel extends AbstractWidget2 implements ComponentView {
   private static VuMeterAtomDevicePanel instance;


   public VuMeterAtomDevicePanel() {
   }

   /** The shared panel that the widget class shows. */
   public static synchronized VuMeterAtomDevicePanel getInstance() {
      if (instance == null) {
         instance = new VuMeterAtomDevicePanel();
      }
      return instance;
   }
}
