package unnamed;

/** The control that shows the chains of a container device and lets them be added, removed and reordered. */
public final class ChainListControl extends DeviceControl {
   private ChainListControl() {
   }

   public static ChainListControl create() {
      return new ChainListControl();
   }
}
