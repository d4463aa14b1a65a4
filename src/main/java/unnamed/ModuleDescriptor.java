package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The class descriptor of a module (a model class that belongs to the module tree: selections, widgets, ...). Its
 * members are listed, when it is set up, in {@link #DEFAULT_ENTRIES} as well.
 */
public abstract class ModuleDescriptor extends ObjectType {

   /** The members of all modules, as each module lists them when it is set up. */
   public static final List DEFAULT_ENTRIES = new CopyOnWriteArrayList();

   protected ModuleDescriptor(final String name, final int id) {
      super(name, id);
   }

   /** Flag: the objects of the module are written with the document. */
   public static final int FLAG_PERSISTENT = 1;
   /** Flag: the objects of the module can be selected in its tree. */
   public static final int FLAG_SELECTABLE = 2;
   /** The flags a module has unless it sets its own. */
   public static final int DEFAULT_FLAGS = FLAG_PERSISTENT;

   private int flags = DEFAULT_FLAGS;

   public void setFlags(final int flags) {
      this.flags = flags;
   }

   // The hooks of the module classes generated under a second vocabulary (the remote controls editor's selection):
   // initSettings / addSettings / putSetting set the class up, getElementClass / createEngineComponent give its
   // objects, getIdentifier / getEngineSelection name it in the tree and open it.

   @Override
   public void initialize() {
      initSettings();
      super.initialize();
   }

   /** Sets the module's flags (called when the class is set up). */
   public void initSettings() {
      setFlags(DEFAULT_FLAGS);
   }

   @Override
   protected void collectFields(final List list) {
      super.collectFields(list);
      addSettings(list);
   }

   /** Adds the module's attributes and members to the list (called once, when the class is set up). */
   protected void addSettings(final List list) {
   }

   /** Sets an attribute of the module class. */
   protected void putSetting(final String name, final Object value) {
      setAttribute(name, value);
   }

   /** Drops what the module computed from its objects. */
   public void resetState() {
      reset();
   }

   /** The Java class of the module's objects; null for a module without objects of its own. */
   public Class getElementClass() {
      return null;
   }

   @Override
   public Class getEntityClass() {
      return getElementClass();
   }

   /** A new object of the module; null: created from its Java class. */
   protected com.drarovan.ramona.core.MetadataHolder createEngineComponent() {
      return null;
   }

   @Override
   protected com.drarovan.ramona.core.MetadataHolder createInstance() {
      return createEngineComponent();
   }

   public boolean isSelectable() {
      return (flags & FLAG_SELECTABLE) != 0;
   }

   public boolean isPersistent() {
      return (flags & FLAG_PERSISTENT) != 0;
   }

   /** The name of the module in its tree. */
   public String getIdentifier() {
      return getName();
   }

   /** The name of the module as its tree shows it. */
   public String getShortName() {
      return getIdentifier();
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
      return getEngineSelection();
   }

   /** The object of the module that its tree opens on (another name of {@link #getDefaultObject()}). */
   public com.drarovan.ramona.core.MetadataHolder getEngineSelection() {
      return getSingletonInstance();
   }
}
