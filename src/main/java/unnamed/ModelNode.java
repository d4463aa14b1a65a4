package unnamed;

/**
 * Something of the object model that has key attributes and a descriptor: a member handle or an external reference.
 */
public interface ModelNode {

   KeyAttributes getKeyAttributes();

   default ContextAccessor getContextAccessor() {
      return null;
   }
}
