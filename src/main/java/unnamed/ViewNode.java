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

   private final ViewNode child;
}
