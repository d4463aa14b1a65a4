package unnamed;

/**
 * The classes that reference members of generated model classes point at, by what they stand for.
 */
public final class ReferenceTypes {

   /** Parameters: the atoms inside devices that automation, modulation and hardware controls refer to. */
   public static final ContextAccess PARAMETER = AtomClass.INSTANCE;

   private ReferenceTypes() {
   }
}
