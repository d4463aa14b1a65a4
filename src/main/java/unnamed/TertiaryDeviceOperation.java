package unnamed;

/** The option of making a module from a sample chosen with {@link Modifier#FIRST} held. */
class TertiaryDeviceOperation extends PrimaryDeviceOperation {
   TertiaryDeviceOperation(final DeviceKinds kind) {
      super(Modifier.FIRST, kind);
   }
}
