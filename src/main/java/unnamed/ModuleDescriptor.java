package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The class descriptor of a module (a model class that belongs to the module tree: selections, widgets, ...). Its
 * members are listed, when it is set up, in {@link #DEFAULT_ENTRIES} as well.
 */
public abstract class ModuleDescriptor extends ContextAccess {

   /** The members of all modules, as each module lists them when it is set up. */
   public static final List DEFAULT_ENTRIES = new CopyOnWriteArrayList();

   protected ModuleDescriptor(final String name, final int id) {
      super(name, id);
   }

   /** The name of the module as its tree shows it. */
   public String getShortName() {
      return getName();
   }

   /** The member holding the object under the module's cursor; null for a module without a cursor. */
   public FileItemParameter getCursorParameter() {
      return null;
   }

   /** The member holding the module's selected objects; null for a module without a selection. */
   public ObjectListParameter getSelectedItemsParameter() {
      return null;
   }

   /** The object of the module that its tree opens on. */
   public com.drarovan.ramona.core.MetadataHolder getDefaultObject() {
      return getSingletonInstance();
   }
}
