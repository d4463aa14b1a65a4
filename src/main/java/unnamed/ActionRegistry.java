package unnamed;

import com.drarovan.base.async.UiDispatcher;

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
public class ActionRegistry implements UiDispatcher
{
   private static volatile ActionRegistry instance;

   /** Cursor shown while something is moved by dragging. */
   public static final com.drarovan.windowing_system.CursorKind CURSOR_MOVE = com.drarovan.windowing_system.CursorKind.MOVE;

   protected ActionRegistry()
   {
      eventThread = new Thread(this::runEventLoop, "Event Dispatch Thread");
      eventThread.setDaemon(false);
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

   // --- the event-dispatch thread ---

   /** Starts the event-dispatch thread. Runnables posted before are run first, in order. */
   public void startEventThread()
   {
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
         if(event == STOP)
            break;
         dispatch(event);
      }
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
      if(stopped)
         return;
      queue.add(command);
   }

   /** Runs the command on the event thread and waits for it to finish. */
   public void syncExec(final Runnable command)
   {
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
         done.get();
      }
      catch(InterruptedException e)
      {
         Thread.currentThread().interrupt();
      }
      catch(java.util.concurrent.ExecutionException e)
      {
         throw new IllegalStateException(e.getCause());
      }
   }

   /** Runs the task when the event being handled now is done; from another thread, posts it. */
   public void runAtEndOfCurrentEvent(final Runnable task)
   {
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

   public boolean isEventThread()
   {
      return isEventDispatchThread();
   }

   /** Stops the event-dispatch thread once the events queued before are handled. */
   public void stopEventThread()
   {
      queue.add(STOP);
   }

   /** Blocks until the event-dispatch thread has ended. */
   public void awaitEventThreadEnd() throws InterruptedException
   {
      eventThread.join();
   }

   public boolean isStopped()
   {
      return stopped;
   }

   // --- windows, painting and layout ---

   public void registerWindow(final AbstractTopLevelWindow window)
   {
      if(!windows.contains(window))
         windows.add(window);
   }

   public void unregisterWindow(final AbstractTopLevelWindow window)
   {
      windows.remove(window);
      handledWindows.remove(window);
   }

   public void registerWindowHandle(final AbstractTopLevelWindow window)
   {
      if(!handledWindows.contains(window))
         handledWindows.add(window);
   }

   public List<AbstractTopLevelWindow> windows()
   {
      return Collections.unmodifiableList(new ArrayList<>(windows));
   }

   public void register(final WindowSlotTable table, final Object window)
   {
      slotTables.add(table);
   }

   public void registerChild(final ChildWindow child)
   {
      layoutInvalid = true;
   }

   public ContentRoot getCurrentContentRoot()
   {
      return currentContentRoot;
   }

   public void setCurrentContentRoot(final ContentRoot root)
   {
      currentContentRoot = root;
   }

   /** Adds the paintables that belong to no window (overlays of the application) to a window's paint pass. */
   public void addPaintables(final List collector)
   {
      collector.addAll(overlayPaintables);
   }

   public List getOverlayPaintables()
   {
      return overlayPaintables;
   }

   public void refreshAll(final boolean layout)
   {
      if(layout)
         layoutInvalid = true;
      for(final AbstractTopLevelWindow window : windows())
         window.repaint();
   }

   public void invalidateLayout()
   {
      layoutInvalid = true;
   }

   public void validateLayout()
   {
      if(validating)
         return;
      validating = true;
      try
      {
         layoutInvalid = false;
         for(final AbstractTopLevelWindow window : windows())
            window.validate();
      }
      finally
      {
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
      return dragEnabled;
   }

   public void setDragEnabled(final boolean enabled)
   {
      dragEnabled = enabled;
   }

   public boolean isShiftDown()
   {
      return shiftDown;
   }

   public void setShiftDown(final boolean down)
   {
      shiftDown = down;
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

   public InputHandler createDropLocation(final DataSource dataSource, final DropLocationHandler location)
   {
      return new DataSourceDropLocation(dataSource, location);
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

   private static final Runnable STOP = () -> {};

   private final Thread eventThread;
   private final LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
   private final List<Runnable> endOfEventTasks = new ArrayList<>();
   private volatile boolean stopped;
   private final List<AbstractTopLevelWindow> windows = new ArrayList<>();
   private final List<AbstractTopLevelWindow> handledWindows = new ArrayList<>();
   private final List<WindowSlotTable> slotTables = new ArrayList<>();
   private final List overlayPaintables = new ArrayList();
   private ContentRoot currentContentRoot;
   private boolean layoutInvalid;
   private boolean validating;
   private volatile boolean paintInProgress;
   private final BooleanValueBase useFullRedraw = new BooleanValueBase(false);
   private final BooleanValueBase showFps = new BooleanValueBase(false);
   private final BooleanValueBase showDragHighlights = new BooleanValueBase(false);
   private boolean dragEnabled = true;
   private boolean shiftDown;
   private volatile boolean loaded;
   private volatile boolean deterministic;
   private File dataDir = new File(System.getProperty("user.home"), ".drarovan-studio");
}
