package unnamed;

/** An on/off parameter of a device (the devices' name for a {@link BoolParameter}). */
public abstract class BooleanParameter extends BoolParameter {
   protected BooleanParameter() {
   }
}
