package unnamed;

import java.util.List;

import com.drarovan.ramona.core.DocumentObject;

/**
 * A node of the document that owns entries (the level of the model class hierarchy that {@link AbstractDocumentNode}
 * extends): its entries are the objects it owns, in the order of its relations.
 */
public abstract class BaseNode extends DocumentObject {

   protected BaseNode() {
   }

   /** The class descriptor, under the name this level gives it. */
   public abstract NodeType getNodeType();

   /** The entries (the owned objects). */
   public List getChildren() {
      return getChildren(null);
   }

   public int getEntryCount() {
      return getChildren().size();
   }

   public NodeEntryBase entryAt(final int entryNo) {
      assert Checks.check(entryNo >= 0 && entryNo < getEntryCount());
      return (NodeEntryBase) getChildren().get(entryNo);
   }

   public EntryItem itemAt(final int entryNo) {
      assert Checks.check(entryNo >= 0 && entryNo < getEntryCount());
      return (EntryItem) getChildren().get(entryNo);
   }

   /** A copy of this node with its entries. */
   public BaseNode copyAsBaseNode() {
      return (BaseNode) copy();
   }

   public NodeView copyAsNode() {
      return (NodeView) copy();
   }
}
