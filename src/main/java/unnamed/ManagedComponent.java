package unnamed;

/**
 * A part of a running controller session that holds resources until it is disposed (once).
 */
public abstract class ManagedComponent {
   private boolean disposed;

   protected ManagedComponent() {
   }

   /** Releases what the component holds; subclasses release theirs and call super. */
   public void dispose() {
      assert Checks.check(!disposed);
      disposed = true;
   }
}
