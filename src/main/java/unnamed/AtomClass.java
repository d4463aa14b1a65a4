package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

/**
 * The class descriptor of processing atoms (the small processing units inside devices) and the base of the
 * descriptors of each kind of atom. An atom class may offer a default instance (a fresh atom with default values)
 * and a category that groups it in the atom browser; atoms are persistent unless their class says otherwise.
 */
public class AtomClass extends ContextAccess {
   public static final AtomClass INSTANCE = new AtomClass("atom", 1848);

   protected AtomClass(final String name, final int id) {
      super(name, id);
   }

   private boolean completed;

   /** First step of linking a module's classes: sets the super class. */
   public void prepare() {
      initSuperClass();
   }

   /** Second step: creates the members. */
   public void link() {
      finishSetup();
   }

   /** Last step: the class is complete and may create atoms. */
   public void complete() {
      finishSetup();
      completed = true;
   }

   /** Makes the given class the super class of this one. */
   protected final void inheritFrom(final ContextAccess parent) {
      setSuperClass(parent);
   }

   /** Whether {@link #getDefaultObject()} gives an atom with default values. */
   public boolean usesDefaultInstance() {
      return false;
   }

   /** Whether atoms of this class are saved with the document. */
   public boolean isPersistent() {
      return true;
   }

   public String getCategory() {
      return "atom";
   }

   /** A new atom with default values, for classes that use a default instance; else {@code null}. */
   public MetadataHolder getDefaultObject() {
      return usesDefaultInstance() ? create() : null;
   }

   /** Creates a new atom of this class. */
   protected MetadataHolder newObject() {
      return super.createObject();
   }

   @Override
   protected MetadataHolder createObject() {
      return newObject();
   }
}
