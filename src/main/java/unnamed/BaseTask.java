package unnamed;

import com.drarovan.base.async.ResultListener;

import java.util.function.Consumer;

/**
 * A task the application runs for the user and shows progress of: its work ({@link #run}) runs off the event
 * thread, then {@link #finish} on it. It describes itself by a localization key ({@link #visitLocalization}) and
 * the parameters of the text ({@link #collectParameters}). Run by a {@link TaskHost}, or by a task runner within a
 * task group (see {@link #runWithCallback}).
 */
public abstract class BaseTask
{
   /** Where the task is in its life. */
   public enum State
   {
      CREATED,
      RUNNING,
      FINISHED
   }

   protected BaseTask(final TaskHost host)
   {
      this(host, null);
   }

   protected BaseTask(final TaskHost host, final TaskParameters parameters)
   {
      this.host = host;
      this.parameters = parameters;
      this.runner = null;
      this.group = null;
      this.modifiers = ModifierSet.NONE;
   }

   protected BaseTask(final TaskRunner runner, final TaskGroup group, final ModifierSet modifiers)
   {
      this.host = null;
      this.parameters = null;
      this.runner = runner;
      this.group = group;
      this.modifiers = modifiers;
   }

   /** Tells the visitor the localization key (and bundle) of the task's description. */
   protected void visitLocalization(final LocalizationVisitor s)
   {
   }

   /** Adds the parameters of the task's description, in order. */
   protected void collectParameters(final Consumer parameterCollector)
   {
   }

   /** The task's work; runs off the event thread. */
   protected abstract void run();

   /** Called on the event thread once the work is done. */
   protected void finish()
   {
   }

   /** True when the task's work completes on its own later (then it tells {@link #runWithCallback}'s callback). */
   public boolean isAsync()
   {
      return false;
   }

   /** Runs the work and tells the callback when it is done. */
   protected void runWithCallback(final ResultListener callback)
   {
      state = State.RUNNING;
      try
      {
         run();
         state = State.FINISHED;
         callback.onSuccess(this);
      }
      catch(RuntimeException e)
      {
         state = State.FINISHED;
         callback.onFailure(e);
      }
   }

   /** True while the task runs (its work may be done now). */
   public final boolean isReady()
   {
      return state == State.RUNNING;
   }

   public final State getState()
   {
      return state;
   }

   /** Starts the task on its host: the work off the event thread, then {@link #finish} on it. */
   public void start()
   {
      if(host == null)
         throw new IllegalStateException("This task is run by its task runner, not started on a host");
      if(state != State.CREATED)
         throw new IllegalStateException("The task has been started already");
      state = State.RUNNING;
      host.executeInBackground(() -> {
         try
         {
            run();
         }
         finally
         {
            host.asyncExec(() -> {
               state = State.FINISHED;
               finish();
            });
         }
      });
   }

   public TaskHost getHost()
   {
      return host;
   }

   private final TaskHost host;
   private final TaskParameters parameters;
   private final TaskRunner runner;
   private final TaskGroup group;
   private final ModifierSet modifiers;
   private volatile State state = State.CREATED;
}
