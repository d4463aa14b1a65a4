package unnamed;

/** A class of the float protocol module (secondary type), linked when the module is registered. */
public final class SecondaryFloatType extends AtomClass {
   public static final SecondaryFloatType INSTANCE = new SecondaryFloatType();

   private SecondaryFloatType() {
      super("float_protocol_secondary_type", 4466);
   }
}
