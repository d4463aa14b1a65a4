package unnamed;

/**
 * A node that holds children and is itself held by a parent.
 */
public interface ParentNode extends Parent {

   /**
    * These are the children this node holds.
    */
   Children getChildren();

   boolean isReadOnly();
}
