package unnamed;

/**
 * Something that is held by a parent node.
 */
public interface Parent {

   void setParent(Parent parent);
}
