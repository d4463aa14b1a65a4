package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The UI application: its event-dispatch thread, its top-level windows and their paint and layout passes, the
 * application-wide display flags and the localized texts of actions. There is one per process: the application
 * singleton ({@code com.drarovan.flt.app.AppController}) is one, and registers itself when it is created.
 */
public class ActionRegistry implements TaskContext
{
   private static volatile ActionRegistry instance;

   /** Cursor shown while something is moved by dragging. */
   public static final com.drarovan.windowing_system.CursorKind CURSOR_MOVE =
      com.drarovan.windowing_system.CursorKind.MOVE;

   protected ActionRegistry()
   {
      eventThread = new Thread(this::runEventLoop, "Event Dispatch Thread");
      // Not a daemon, so the process stays alive until the loop ends through stopEventThread or an
      // interrupt.
      eventThread.setDaemon(false);
      // Same lock as clearInstance, which is static synchronized, so creating and clearing the
      // singleton never interleave. The thread is made above but is started only by
      // startEventThread.
      synchronized(ActionRegistry.class)
      {
         if(instance != null)
            throw new IllegalStateException("The application has already been created");
         instance = this;
      }
   }

   // --- the singleton, under the names its callers use ---

   public static ActionRegistry instance()
   {
      return instance;
   }

   public static ActionRegistry getInstance()
   {
      return instance;
   }

   public static ActionRegistry current()
   {
      return instance;
   }

   public static ActionRegistry get()
   {
      return instance;
   }

   public static ActionRegistry dispatcher()
   {
      return instance;
   }

   public static ActionRegistry dispatchQueue()
   {
      return instance;
   }

   /** Forgets the singleton once the application has shut down, so that a later one can be created. */
   protected static synchronized void clearInstance(final ActionRegistry registry)
   {
      // Only the registry that is still the singleton clears it. A stale one leaves a newer
      // instance in place.
      if(instance == registry)
         instance = null;
   }

   // --- localized texts ---

   public static String lookup(final String key)
   {
      return Localizer.getString(key);
   }

   public static String text(final String key)
   {
      return Localizer.getString(key);
   }

   public static String getString(final String key)
   {
      return Localizer.getString(key);
   }

   public static String getText(final String key)
   {
      return Localizer.getString(key);
   }

   public static String resolve(final String key)
   {
      return Localizer.getString(key);
   }

   public static String get(final String key)
   {
      return Localizer.getString(key);
   }

   public Locale getLocale()
   {
      return Localizer.getInstance().getLocale();
   }

   public Locale getOsLocale()
   {
      return Locale.getDefault();
   }

   // --- actions ---

   /** An action of the application: an {@link Action} with when it is enabled and what it does. */
   public static final class ActionEntry extends Action
   {
      ActionEntry(final String id, final Action.Category category, final java.util.function.BooleanSupplier enabled,
         final Runnable perform)
      {
         super(id, null, category == Action.Category.TOGGLE, category);
         this.enabled = enabled;
         this.perform = perform;
      }

      /** The action's name shown to the user. */
      public String getName()
      {
         // The key is built from the id: id "undo" reads "action.undo.name".
         return Localizer.getString("action." + getId() + ".name");
      }

      public boolean isEnabled()
      {
         return enabled.getAsBoolean();
      }

      void perform()
      {
         perform.run();
      }

      private final java.util.function.BooleanSupplier enabled;
      private final Runnable perform;
   }

   /** Registers an action; an action of the same id is replaced. */
   public void registerAction(final String id, final Action.Category category,
      final java.util.function.BooleanSupplier enabled,
      final Runnable perform)
   {
      actions.put(id, new ActionEntry(id, category, enabled, perform));
   }

   /** The registered actions, sorted by id. */
   public List<Action> actions()
   {
      return new ArrayList<>(getActions());
   }

   /** The registered actions, sorted by id. */
   public List<ActionEntry> getActions()
   {
      // A new sorted copy on every call, so changing the list does not change the registry.
      final List<ActionEntry> list = new ArrayList<>(actions.values());
      list.sort(java.util.Comparator.comparing(ActionEntry::getId));
      return list;
   }

   public ActionEntry findAction(final String id)
   {
      return actions.get(id);
   }

   /**
    * Performs the action, on the event thread; throws when there is no such action, and returns false when it is
    * disabled.
    */
   public boolean invokeAction(final String id)
   {
      // Checked only when assertions are enabled. Actions may touch UI state, so they must run on
      // the event thread.
      assert isEventDispatchThread();
      final ActionEntry action = actions.get(id);
      if(action == null)
         throw new IllegalArgumentException("No action \"" + id + "\"");
      if(!action.isEnabled())
         return false;
      action.perform();
      return true;
   }

   // --- the event-dispatch thread ---

   /** Starts the event-dispatch thread. Runnables posted before are run first, in order. */
   public void startEventThread()
   {
      // A thread can be started only once. After the loop has ended, stopped is true, so a later
      // call does nothing.
      if(!eventThread.isAlive() && !stopped)
         eventThread.start();
   }

   private void runEventLoop()
   {
      while(true)
      {
         final Runnable event;
         try
         {
            // The 100 ms timeout lets the loop notice the stopped flag even when no event arrives.
            // An interrupt ends the loop.
            event = queue.poll(100, TimeUnit.MILLISECONDS);
         }
         catch(InterruptedException e)
         {
            break;
         }
         if(event == null)
         {
            if(stopped)
               break;
            continue;
         }
         // STOP is found by identity. Anything queued after it is never run.
         if(event == STOP)
            break;
         dispatch(event);
      }
      // From here on asyncExec drops commands and waiting syncExec callers throw. notifyAll wakes
      // threads waiting on this registry's monitor.
      stopped = true;
      synchronized(this)
      {
         notifyAll();
      }
   }

   private void dispatch(final Runnable event)
   {
      try
      {
         event.run();
      }
      catch(Throwable t)
      {
         // A throwing event does not end the loop. The finally block still runs the end-of-event
         // tasks and the layout pass.
         handleEventFailure(t);
      }
      finally
      {
         runEndOfEventTasks();
         if(layoutInvalid)
            validateLayout();
      }
   }

   private void runEndOfEventTasks()
   {
      // Works on a copy, so a task may add more tasks. Those run in a later round of the same
      // loop, which repeats until none are left. The list is touched only on the event thread, so
      // it needs no locking.
      while(!endOfEventTasks.isEmpty())
      {
         final List<Runnable> tasks = new ArrayList<>(endOfEventTasks);
         endOfEventTasks.clear();
         for(final Runnable task : tasks)
         {
            try
            {
               task.run();
            }
            catch(Throwable t)
            {
               handleEventFailure(t);
            }
         }
      }
   }

   /** Called when a runnable on the event thread throws; the loop goes on. */
   protected void handleEventFailure(final Throwable t)
   {
      System.err.println("Uncaught exception on the event dispatch thread:");
      t.printStackTrace();
   }

   @Override
   public void asyncExec(final Runnable command)
   {
      // After the loop has ended, commands are dropped silently.
      if(stopped)
         return;
      queue.add(command);
   }

   /** Runs the command on the event thread and waits for it to finish. */
   public void syncExec(final Runnable command)
   {
      // On the event thread the command runs directly. Posting it and waiting would block the
      // thread on itself.
      if(isEventDispatchThread())
      {
         command.run();
         return;
      }
      final java.util.concurrent.CompletableFuture<Void> done = new java.util.concurrent.CompletableFuture<>();
      asyncExec(() -> {
         try
         {
            command.run();
            done.complete(null);
         }
         catch(Throwable t)
         {
            done.completeExceptionally(t);
         }
      });
      try
      {
         // Waits in 100 ms slices, so a caller is not blocked forever when the thread stops before
         // the command runs.
         while(!done.isDone())
         {
            try
            {
               done.get(100, TimeUnit.MILLISECONDS);
            }
            catch(java.util.concurrent.TimeoutException e)
            {
               if(stopped && !done.isDone())
                  throw new IllegalStateException("The event dispatch thread has stopped");
            }
         }
         done.get();
      }
      catch(InterruptedException e)
      {
         // Returns without waiting and keeps the interrupt flag set. The posted command may still
         // run later.
         Thread.currentThread().interrupt();
      }
      catch(java.util.concurrent.ExecutionException e)
      {
         // The command's own exception is rethrown on the caller's thread, wrapped.
         throw new IllegalStateException(e.getCause());
      }
   }

   /** Runs the task when the event being handled now is done; from another thread, posts it. */
   public void runAtEndOfCurrentEvent(final Runnable task)
   {
      // On the event thread the task runs after the current event. From elsewhere it runs after
      // the events already queued.
      if(isEventDispatchThread())
         endOfEventTasks.add(task);
      else
         asyncExec(task);
   }

   @Override
   public boolean isEventDispatchThread()
   {
      return Thread.currentThread() == eventThread;
   }

   /** The handlers of tasks run in parallel, one serial handler per executor. */
   @Override
   public com.drarovan.base.async.TaskHandlerProvider getParallelAsyncTaskHandler()
   {
      return parallelTaskHandlers;
   }

   /** The application's context is the outermost one, not scoped. */
   @Override
   public boolean isScoped()
   {
      return false;
   }

   public boolean isEventThread()
   {
      return isEventDispatchThread();
   }

   /** Stops the event-dispatch thread once the events queued before are handled. */
   public void stopEventThread()
   {
      // Events queued before STOP are still handled. asyncExec keeps accepting until the loop has
      // ended, but events queued after STOP are not run.
      queue.add(STOP);
   }

   /** Blocks until the event-dispatch thread has ended. */
   public void awaitEventThreadEnd() throws InterruptedException
   {
      eventThread.join();
   }

   // --- windows, painting and layout ---

   /**
    * What the registry needs from the window toolkit: repainting and laying out a top-level window, and making
    * the input handler of a drop location. The toolkit's class {@value #WINDOW_SUPPORT_CLASS} provides it when the
    * build has one; a build without windows (headless tools) runs without.
    */
   public interface WindowSupport
   {
      void repaint(Object window);

      void validate(Object window);

      Object createDropLocation(Object dataSource, Object location);
   }

   public static final String WINDOW_SUPPORT_CLASS = "unnamed.TopLevelWindowSupport";

   /** The window toolkit's support, or null when this build has none. */
   public synchronized WindowSupport getWindowSupport()
   {
      if(!windowSupportLoaded)
      {
         // Set before the attempt, so a failed load is not retried and later calls return null.
         windowSupportLoaded = true;
         try
         {
            // The class needs a no-argument constructor. LinkageError covers a class that is
            // present but cannot be loaded or initialized.
            windowSupport = (WindowSupport) Class.forName(WINDOW_SUPPORT_CLASS).getDeclaredConstructor().newInstance();
         }
         catch(ReflectiveOperationException | LinkageError e)
         {
            windowSupport = null;
         }
      }
      return windowSupport;
   }

   /** Adds a top-level window to the application's windows. */
   public void registerWindow(final Object window)
   {
      if(!windows.contains(window))
         windows.add(window);
   }

   public void unregisterWindow(final Object window)
   {
      windows.remove(window);
      handledWindows.remove(window);
   }

   /** Notes that the window has its native handle (it is on screen). */
   public void registerWindowHandle(final Object window)
   {
      if(!handledWindows.contains(window))
         handledWindows.add(window);
   }

   /** The application's top-level windows, in the order they were registered. */
   @SuppressWarnings("unchecked")
   public <W> List<W> windows()
   {
      // A snapshot: windows registered later do not show up in it. The element type is not
      // checked.
      return (List<W>) Collections.unmodifiableList(new ArrayList<>(windows));
   }

   /** The application's top-level windows (another name for {@link #windows()}). */
   public <W> List<W> getWindows()
   {
      return windows();
   }

   /** The windows that have a native handle. */
   @SuppressWarnings("unchecked")
   public <W> List<W> shownWindows()
   {
      return (List<W>) Collections.unmodifiableList(new ArrayList<>(handledWindows));
   }

   /** Keeps a window's key slot table, for the shortcut handling of that window. */
   public void register(final Object table, final Object window)
   {
      // Only the table is kept. The window argument is not used.
      slotTables.add(table);
   }

   /** A widget was added somewhere: the layout must be validated. */
   public void registerChild(final Object child)
   {
      layoutInvalid = true;
   }

   /** The content that new windows show when they have none of their own. */
   @SuppressWarnings("unchecked")
   public <R> R getCurrentContentRoot()
   {
      return (R) currentContentRoot;
   }

   public void setCurrentContentRoot(final Object root)
   {
      currentContentRoot = root;
   }

   /** Adds the paintables that belong to no window (overlays of the application) to a window's paint pass. */
   public void addPaintables(final List collector)
   {
      collector.addAll(overlayPaintables);
   }

   /** Repaints every window; with layout, their layout is validated first. */
   public void refreshAll(final boolean layout)
   {
      if(layout)
         layoutInvalid = true;
      if(layout)
         validateLayout();
      final WindowSupport support = getWindowSupport();
      if(support != null)
         for(final Object window : windows())
            support.repaint(window);
   }

   /** Lays out every window whose layout is not valid. Not re-entrant: a call during the pass returns at once. */
   public void validateLayout()
   {
      // A validation started inside the pass returns at once.
      if(validating)
         return;
      validating = true;
      try
      {
         // Cleared before the windows are validated, so a widget added during the pass marks the
         // layout invalid again. It is then laid out after the next event.
         layoutInvalid = false;
         final WindowSupport support = getWindowSupport();
         if(support != null)
            for(final Object window : windows())
               support.validate(window);
      }
      finally
      {
         // Reset in finally, so a throwing pass does not block every later one.
         validating = false;
      }
   }

   public void flushLayout()
   {
      validateLayout();
   }

   public boolean isPaintInProgress()
   {
      return paintInProgress;
   }

   public void setPaintInProgress(final boolean inProgress)
   {
      paintInProgress = inProgress;
   }

   public BooleanValueBase useFullRedraw()
   {
      return useFullRedraw;
   }

   public BooleanValueBase showFps()
   {
      return showFps;
   }

   public BooleanValueBase showDragHighlights()
   {
      return showDragHighlights;
   }

   public boolean isDragEnabled()
   {
      return true;
   }

   public boolean isShiftDown()
   {
      return false;
   }

   /** True once the application has finished starting up. */
   public boolean isLoaded()
   {
      return loaded;
   }

   protected void setLoaded(final boolean loaded)
   {
      this.loaded = loaded;
   }

   /** In deterministic mode animations end at once, so that screenshots and timings repeat. */
   public boolean isDeterministic()
   {
      return deterministic;
   }

   public void setDeterministic(final boolean deterministic)
   {
      this.deterministic = deterministic;
   }

   /** The input handler that lets the data be dropped at the location (made by the window toolkit). */
   @SuppressWarnings("unchecked")
   public <H> H createDropLocation(final Object dataSource, final Object location)
   {
      final WindowSupport support = getWindowSupport();
      if(support == null)
         throw new IllegalStateException("This build has no window toolkit to drop into");
      return (H) support.createDropLocation(dataSource, location);
   }

   /** Drops every cached resource the application holds; they are made again when next needed. */
   public void purgeCachedResources()
   {
      for(final Runnable purger : cachePurgers)
         purger.run();
   }

   /** The folder where the application keeps its per-user data. */
   public File getDataDir()
   {
      return dataDir;
   }

   protected void setDataDir(final File dir)
   {
      dataDir = dir;
   }

   /**
    * A distinct object, compared by identity in the event loop.
    */
   private static final Runnable STOP = () -> {};

   private final List<Runnable> cachePurgers = new java.util.concurrent.CopyOnWriteArrayList<>();
   private final java.util.Map<String, ActionEntry> actions = new java.util.concurrent.ConcurrentHashMap<>();

   private final Thread eventThread;
   private final com.drarovan.base.async.PerExecutorTaskHandlers parallelTaskHandlers =
      new com.drarovan.base.async.PerExecutorTaskHandlers(this);
   private final LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
   /**
    * Plain list: it is only used on the event thread.
    */
   private final List<Runnable> endOfEventTasks = new ArrayList<>();
   private volatile boolean stopped;
   private final List<Object> windows = new java.util.concurrent.CopyOnWriteArrayList<>();
   private final List<Object> handledWindows = new java.util.concurrent.CopyOnWriteArrayList<>();
   private final List<Object> slotTables = new ArrayList<>();
   private final List overlayPaintables = new ArrayList();
   private Object currentContentRoot;
   private WindowSupport windowSupport;
   private boolean windowSupportLoaded;
   private boolean layoutInvalid;
   private boolean validating;
   private volatile boolean paintInProgress;
   private final BooleanValueBase useFullRedraw = new BooleanValueBase(false);
   private final BooleanValueBase showFps = new BooleanValueBase(false);
   private final BooleanValueBase showDragHighlights = new BooleanValueBase(false);
   private volatile boolean loaded;
   private volatile boolean deterministic;
   private File dataDir = new File(System.getProperty("user.home"), ".drarovan-studio");
}
