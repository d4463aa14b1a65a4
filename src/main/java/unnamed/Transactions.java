package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

/**
 * Runs changes of model objects as transactions of their object trees, while {@link #active} is set (say while a batch
 * of changes is applied, so that listeners see the batch as one change of the tree).
 */
public final class Transactions {

   /** Whether changes of values run as transactions of their object trees. */
   public static volatile boolean active;

   private Transactions() {
   }

   /** Runs the change of the member of the object as a transaction of the object's tree. */
   public static void perform(final MetadataHolder object, final MemberDescriptor member, final Runnable change) {
      assert Checks.check(object != null && member != null && change != null);
      object.beginTransaction();
      try {
         change.run();
      } finally {
         object.endTransaction();
      }
   }
}
