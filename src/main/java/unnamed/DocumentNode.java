package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

/**
 * An object of a document as the document interfaces see it: it knows the descriptor of its value type and its place
 * in the document tree.
 */
public interface DocumentNode extends com.drarovan.ramona.core.ManagedObject {

   ContextAccess valueType();

   /** Whether the given object is one of this node's ancestors. */
   default boolean isDescendantOf(final Object ancestor) {
      if (!(this instanceof MetadataHolder self)) {
         return false;
      }
      for (MetadataHolder o = self.getParent(); o != null; o = o.getParent()) {
         if (o == ancestor) {
            return true;
         }
      }
      return false;
   }
}
