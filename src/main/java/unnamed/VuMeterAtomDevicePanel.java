package unnamed;

/** The device panel of a VU meter atom: a widget that paints nothing of its own. */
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
