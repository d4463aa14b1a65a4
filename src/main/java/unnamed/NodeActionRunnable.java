/*
 * Binds a ChildWindowAction to one node so it can be queued as a Runnable; when run, the action
 * fires only if the node is still active.
 */
package unnamed;

import java.util.Objects;

class NodeActionRunnable implements Runnable {

   final ChildWindowAction callback;
   final ChildWindow node;

   NodeActionRunnable(ChildWindow node, ChildWindowAction callback) {
      this.callback = callback;
      // Only the node is null-checked; a null callback fails at run time, and only when the node
      // is active.
      this.node = Objects.requireNonNull(node);

   }

   @Override
   public void run() {
      if (node.isActive()) {
         callback.perform(node);
      }
   }
}
