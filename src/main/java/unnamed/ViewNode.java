package unnamed;

/**
 * A node of a view tree that shows another node (its child) in a wrapped form.
 */
public class ViewNode {

   public ViewNode(final ViewNode child) {
      this.child = child;
   }

   /** The node this one wraps, or {@code null} for a leaf. */
   public ViewNode getChild() {
      return child;
   }

   /** The innermost wrapped node. */
   public ViewNode getInnermost() {
      ViewNode result = this;
      while (result.getChild() != null) {
         result = result.getChild();
      }
      return result;
   }

   private final ViewNode child;
}
