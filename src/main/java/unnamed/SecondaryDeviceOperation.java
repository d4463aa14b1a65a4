package unnamed;

/** The option of making a module from a sample chosen with {@link Modifier#SECOND} held. */
class SecondaryDeviceOperation extends PrimaryDeviceOperation {
   SecondaryDeviceOperation(final DeviceKinds kind) {
      super(Modifier.SECOND, kind);
   }
}
