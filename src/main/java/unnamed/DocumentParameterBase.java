package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

/**
 * The base of a parameter that stands for a value of a document object (its store): it knows the store and the
 * metadata of the parameter, and runs changes on the document's thread.
 */
public abstract class DocumentParameterBase
{
   protected DocumentParameterBase(final ParameterOwner store, final ParameterMetadata metadata)
   {
      assert Checks.check(store != null);
      assert Checks.check(metadata != null);
      this.store = store;
      this.metadata = metadata;
   }

   protected static boolean check(final boolean condition)
   {
      return Checks.check(condition);
   }

   /** Refuses a value outside [min, max]. */
   protected static void inRange(final double value, final double min, final double max, final String name)
   {
      if (!(value >= min && value <= max))
         throw new IllegalArgumentException(name + " must lie in [" + min + ", " + max + "], not " + value);
   }

   /** Whether the current thread may access the store's document. */
   protected boolean isDocumentThread()
   {
      return !(store instanceof final MetadataHolder holder) || holder.isDocumentThread();
   }

   /** Runs the task on the document's thread: at once when on it, else posted to it. */
   protected void exec(final Runnable task)
   {
      final TaskContext context = store instanceof final MetadataHolder holder ? holder.getTaskContext() : null;
      if (context == null || isDocumentThread())
         task.run();
      else
         context.asyncExec(task);
   }

   private final ParameterOwner store;
   private final ParameterMetadata metadata;
}
