package unnamed;

/** A class of the float protocol module (primary type), linked when the module is registered. */
public final class PrimaryFloatType extends AtomClass {
   public static final PrimaryFloatType INSTANCE = new PrimaryFloatType();

   private PrimaryFloatType() {
      super("float_protocol_primary_type", 4465);
   }
}
