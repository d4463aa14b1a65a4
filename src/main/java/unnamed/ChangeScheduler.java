package unnamed;

/**
 * Defers the changes of members while a transaction is open (see {@link ObjectUtil}): {@link #deferChanges} tells
 * whether it does now; a scheduled change runs when the transaction ends (the last one scheduled for a member wins).
 */
public final class ChangeScheduler {

   private ChangeScheduler() {
   }

   /** Whether changes are deferred now (kept equal to {@link ObjectUtil#deferringChanges}). */
   public static volatile boolean deferChanges;

   /** Runs the change of the object's member when the open transaction ends (now, when none is open). */
   public static void schedule(final Object object, final Object member, final Runnable change) {
      ObjectUtil.deferChange(object, member, change);
   }
}
