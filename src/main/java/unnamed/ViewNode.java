package unnamed;

/**
 * A node of a view tree that shows another node (its child) in a wrapped form.
 */
public class ViewNode {

   public ViewNode(final ViewNode child) {
      this.child = child;
   }

   private final ViewNode child;
}
