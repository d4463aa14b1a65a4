package unnamed;

/**
 * The class descriptor of ramona objects ({@code ramona_object}, abstract: its objects are those of its subclasses,
 * e.g. {@link DefaultSettings}).
 */
public class RamonaObjectClass extends ContextAccess
      implements ObjectBaseClass, SharedObjectClass, ListedObjectClass, NamedObjectClass {

   public static final RamonaObjectClass INSTANCE = new RamonaObjectClass();

   private RamonaObjectClass() {
      super("ramona_object", 6008);
   }
}
