package unnamed;

/**
 * The types that parameters ({@link ParameterModel2#getType()}) name. Parameters of every kind are described by the
 * parameter class descriptor, {@link ParameterType}.
 */
public final class ParameterTypes {

   /** The type of text parameters ({@link StringParameter}). */
   public static final ParameterType STRING = ParameterType.INSTANCE;

   private ParameterTypes() {
   }
}
