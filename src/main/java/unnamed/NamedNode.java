package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

/**
 * A model object with a name, and the registration of its member changes with the change recorder of its engine (the
 * undo of the document) before they are made: references, flags, and the insertion, removal and clearing of the items
 * of its lists.
 */
public abstract class NamedNode extends ModelObject {

   protected NamedNode() {
   }

   public String getName() {
      return name;
   }

   public void setName(final String newName) {
      assert Checks.check(newName != null);
      name = newName;
   }

   /** Sets the node up once its members have their initial values; subclasses add their own setup. */
   protected void initializeSelf() {
      initialized = true;
   }

   /** Makes an item that this node has just taken part of this node's engine. */
   protected void registerChild(final Item item) {
      registerChild((MetadataHolder) item);
   }

   private String name = "";
   private boolean initialized;
}
