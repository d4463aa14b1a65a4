package unnamed;

/** The control of a name (of a device, of its selected chain). */
public final class NameControl extends DeviceControl {
   private NameControl() {
   }

   public static NameControl create() {
      return new NameControl();
   }
}
