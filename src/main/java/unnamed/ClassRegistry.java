package unnamed;

/**
 * The registry of the model classes: finds a class descriptor by name or id, and holds the root class ("object")
 * that the classes without another super class extend.
 */
public final class ClassRegistry {

   public static ClassRegistry getInstance() {
      return INSTANCE;
   }

   private ClassRegistry() {
   }

   /** The root class of all model classes. */
   public ContextAccess getRootAccess() {
      return RootAccess.INSTANCE;
   }

   /** The schema whose lists the classes that list their members through {@code initProperties()} fill. */
   public ModelSchema getDefaultSchema() {
      return ModelSchema.getInstance();
   }

   /** The base class of the preferences (the singletons that hold the user's settings, e.g. the audio preferences). */
   public ContextAccess getPreferencesClass() {
      return PreferencesAccess.INSTANCE;
   }

   /** The base class of the preferences: abstract, without members of its own, below the root class. */
   private static final class PreferencesAccess extends ContextAccess {
      static final PreferencesAccess INSTANCE = new PreferencesAccess();

      private PreferencesAccess() {
         super("preferences", 733);
         setSuperClass(RootAccess.INSTANCE);
      }

      @Override
      public boolean isAbstract() {
         return true;
      }
   }

   /** The root class: abstract, without members of its own. */
   private static final class RootAccess extends ContextAccess {
      static final RootAccess INSTANCE = new RootAccess();

      private RootAccess() {
         super("object", 0);
      }
   }

   private static final ClassRegistry INSTANCE = new ClassRegistry();
}
