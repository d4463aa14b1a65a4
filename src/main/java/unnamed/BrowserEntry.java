package unnamed;

/**
 * An entry of the browser (a file that the browser lists, e.g. an audio file): a model object with its node in the
 * browser tree, its name and its path. Its kind of file gives its icon.
 */
public abstract class BrowserEntry extends com.drarovan.ramona.core.ModelObject implements ItemBase, TypedObject {

   protected BrowserEntry() {
   }

   protected final void initEntry(final BrowserNode parent, final String name, final String path) {
      assert Checks.check(name != null && path != null);
      this.parentNode = parent;
      this.name = name;
      this.path = path;
   }

   /** Ends the set-up: the class descriptor is complete from now on. */
   protected final void setup() {
      getObjectType().finishSetup();
   }

   /** The class descriptor of the entry. */
   public abstract ObjectType getObjectType();

   @Override
   public ContextAccess getContextAccess() {
      return getObjectType();
   }

   /** The node of the browser tree the entry is listed under, or {@code null}. */
   public BrowserNode getParentNode() {
      return parentNode;
   }

   public String getName() {
      return name;
   }

   /** The path of the entry's file. */
   public String getPath() {
      return path;
   }

   /** The kind of file of the entry, or {@code null} when that kind is not registered. */
   public abstract FileMetadata getCategory();

   /** The icon of the entry: the one of its kind of file. */
   public String getIconPath() {
      final FileMetadata category = getCategory();
      return "browser/" + (category == null ? "file" : category.getKey()) + ".svg";
   }

   /** Whether the entry may be read and changed now: not disposed, and on the thread of its engine. */
   public boolean isLive() {
      return isValid();
   }

   @Override
   public String toString() {
      return getClass().getSimpleName() + " " + name;
   }

   private BrowserNode parentNode;
   private String name = "";
   private String path = "";
}
