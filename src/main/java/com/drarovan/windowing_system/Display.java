package com.drarovan.windowing_system;

import com.drarovan.base.geom.IntRectangle;
import com.drarovan.graphics.Graphics;
import com.drarovan.graphics.render_commands.BackendDescriptor;
import com.drarovan.graphics.render_commands.RenderBackend;
import com.drarovan.graphics.render_commands.RenderContext2;

import java.util.ArrayList;
import java.util.List;

import unnamed.Checks;

/**
 * A connection to the platform's display: its screens, the windows made on it, the renderer that paints them, and the
 * thread its events run on (the event-dispatch thread of the configuration).
 */
public abstract class Display
{
   /** Where errors that reach no caller go. */
   protected static final class Platform
   {
      void reportError(final Throwable t)
      {
         Checks.LOG.error("display error", t);
      }

      /** An error on a thread of the platform (its event thread, a native callback): logged as a display error. */
      public void reportException(final Throwable t)
      {
         reportError(t);
      }
   }

   protected final Platform platform = new Platform();
   protected final DisplayConfig config;

   /** The windowing system the display belongs to (the configuration names it; null when it names none). */
   public final WindowingSystem windowingSystem;
   private final List<Monitor> screens = new ArrayList<>();
   private Graphics graphics;

   protected Display(final DisplayConfig config)
   {
      this.config = config;
      this.windowingSystem = config.getWindowingSystem();
      int index = 0;
      for (final IntRectangle bounds : config.getScreens())
      {
         screens.add(new Monitor(index, bounds, config.getScale(), index == 0));
         index++;
      }
   }

   /**
    * Delivers an input event of one of this display's windows to the top-level window shown in it; returns whether
    * a window took it. An event from another thread (the platform's own event thread) is posted to the event thread
    * and counts as taken.
    */
   public boolean dispatchInput(final unnamed.InputEvent2 event)
   {
      if (!isEventDispatchThread())
      {
         asyncExec(() -> dispatchInput(event));
         return true;
      }
      return unnamed.EventRouter.dispatchToWindow(event);
   }

   /**
    * Delivers an event of the display or of one of its windows on the event thread (posted there when it comes from
    * another thread): input goes to the window it happened in, a drag to the drop locations of the window, other
    * events to the display's window event listener. A drag event is complete once delivered (its answer stands).
    */
   public void dispatchEvent(final unnamed.CurrentEvent event)
   {
      assert Checks.check(event != null);
      if (!isEventDispatchThread())
      {
         postEvent(event);
         return;
      }
      try
      {
         if (event instanceof unnamed.InputEvent2 input)
            dispatchInput(input);
         else if (event instanceof unnamed.DragEvent drag && unnamed.EventRouter.dispatchDragToWindow(drag))
            return;
         else
         {
            final WindowEventListener listener = getRunQueue();
            if (listener != null && listener.isActive())
               listener.onEvent(event);
         }
      }
      finally
      {
         if (event instanceof unnamed.DragEvent drag)
            drag.complete();
      }
   }

   /** Posts the event to the event thread, where it is delivered after the events before it. */
   public void postEvent(final unnamed.CurrentEvent event)
   {
      asyncExec(() -> dispatchEvent(event));
   }

   /** Who gets the window events of this display that no window takes itself (null: nobody). */
   public WindowEventListener getRunQueue()
   {
      return null;
   }

   private TextInputSession textInputSession;

   /** The session that typed text goes into now, or null when no text is being edited. */
   public TextInputSession getTextInputSession()
   {
      return textInputSession;
   }

   /** The session that typed text goes into now, as the event thread knows it (null when none). */
   public TextInputSession getTextInput()
   {
      assert Checks.check(isEventDispatchThread());
      return textInputSession;
   }

   /** Starts typing into the editor (ending a session that ran); returns the session. */
   public TextInputSession beginTextInput(final TextEditor editor)
   {
      endTextInput();
      final TextInputSession session = createTextInputSession(editor);
      startTextInputSession(session);
      textInputSession = session;
      return session;
   }

   /** Ends the session that runs, if any. */
   public void endTextInput()
   {
      if (textInputSession == null)
         return;
      final TextInputSession session = textInputSession;
      textInputSession = null;
      endTextInputSession(session);
   }

   /** Makes the session for an editor: the base display has no composition, text goes straight in. */
   protected TextInputSession createTextInputSession(final TextEditor editor)
   {
      return new PlainTextInputSession(editor);
   }

   /** Hook: the platform starts feeding text to the session (the base display needs nothing for it). */
   protected void startTextInputSession(final TextInputSession session)
   {
   }

   /** Hook: the platform stops feeding text to the session; a composition still open is dropped. */
   protected void endTextInputSession(final TextInputSession session)
   {
      session.cancelComposition();
   }

   /** Runs the task on the event-dispatch thread, after the events before it. */
   public void asyncExec(final Runnable task)
   {
      config.getDispatcher().asyncExec(task);
   }

   public boolean isEventDispatchThread()
   {
      return config.getDispatcher().isEventDispatchThread();
   }

   /** The screens now (a copy: a later change of the configuration does not change it). */
   public synchronized List<Monitor> getScreens()
   {
      return List.copyOf(screens);
   }

   public Monitor getMainScreen()
   {
      for (final Monitor screen : screens)
         if (screen.isMainScreen())
            return screen;
      return screens.get(0);
   }

   /** The screen that holds the point, or the main screen when none does. */
   public Monitor findScreen(final int x, final int y)
   {
      for (final Monitor screen : screens)
         if (screen.contains(x, y))
            return screen;
      return getMainScreen();
   }

   // ---- screen configuration changes (the debug tools' display faults: a monitor plugged in or unplugged)

   /**
    * Splits the last screen into two side by side, the second at a quarter more scaling and a lower refresh rate -
    * a second monitor at another scaling factor.
    */
   public void splitLastScreen()
   {
      final Monitor last = screens.get(screens.size() - 1);
      final IntRectangle bounds = last.getBounds();
      final long leftWidth = bounds.getWidth() / 2;
      final Monitor left = new Monitor(last.getIndex(), new IntRectangle(bounds.getX(), bounds.getY(), leftWidth,
         bounds.getHeight()), last.getScale(), last.isMainScreen());
      left.setRefreshRate(last.refreshRate());
      final Monitor right = new Monitor(last.getIndex() + 1, new IntRectangle(bounds.getX() + leftWidth, bounds.getY(),
         bounds.getWidth() - leftWidth, bounds.getHeight()), last.getScale() * 1.25, false);
      right.setRefreshRate(Math.max(1.0, last.refreshRate() / 2));
      final List<Monitor> changed = new ArrayList<>(screens);
      changed.set(changed.size() - 1, left);
      changed.add(right);
      setScreens(changed);
   }

   /** Drops the last screen (a monitor unplugged); the only screen cannot be dropped. */
   public void removeLastScreen()
   {
      if (screens.size() < 2)
         throw new IllegalStateException("a display keeps at least one screen");
      final List<Monitor> changed = new ArrayList<>(screens);
      changed.remove(changed.size() - 1);
      setScreens(changed);
   }

   /** Replaces the screen configuration (at least one screen, the first of which is the main one if none is). */
   public void setScreens(final List<? extends Monitor> newScreens)
   {
      if (newScreens == null || newScreens.isEmpty())
         throw new IllegalArgumentException("a display keeps at least one screen");
      final List<Monitor> copy = new ArrayList<>(newScreens);
      synchronized (this)
      {
         screens.clear();
         screens.addAll(copy);
      }
      Checks.LOG.info("display: screens are now " + copy);
   }

   /** Screen pixels per layout pixel. */
   public double getScale()
   {
      return config.getScale();
   }

   public boolean isHighDpi()
   {
      return getScale() > 1.0;
   }

   /** The graphics system that makes bitmaps on this display. */
   public synchronized Graphics getGraphics()
   {
      if (graphics == null)
         graphics = createGraphicsSystem();
      return graphics;
   }

   /**
    * Makes the graphics system of the display. A display of a native windowing system renders through the native
    * graphics of the backend it chose; it names the system by overriding this.
    */
   protected Graphics createGraphicsSystem()
   {
      throw new IllegalStateException(getClass().getSimpleName() + " names no graphics system (backend: "
         + getBackend() + ")");
   }

   /**
    * The renderer that executes the render commands of this display's windows (one per display: asking again gives
    * the same). A display of a native windowing system gets it from the native graphics of its backend
    * ({@link #getBackend()}); it names it by overriding this.
    */
   public RenderBackend createGraphics()
   {
      throw new IllegalStateException(getClass().getSimpleName() + " names no renderer (backend: " + getBackend()
         + ")");
   }

   /** The renderers that can be chosen on this display, best first (none: the display has one fixed renderer). */
   public BackendDescriptor[] getAvailableBackends()
   {
      return new BackendDescriptor[0];
   }

   /** The first backend of {@link #getAvailableBackends()} that can run here, or null when there is none. */
   public BackendDescriptor getBackend()
   {
      for (final BackendDescriptor backend : getAvailableBackends())
         if (backend.isAvailable())
            return backend;
      return null;
   }

   /** The file dialog of the display (the platform's own, where it has one). */
   public abstract DialogFactory getSurface();

   /** The modifier keys of the platform the display runs on. */
   public PlatformModifiers getRenderState()
   {
      return PlatformModifiers.forCurrentPlatform();
   }

   // ---- painting: a paint event of the display runs between beginEvent and endEvent (on the event thread)

   private unnamed.DisplayState paintEvent;

   /** A paint event of the display begins: the windows paint into it. */
   public void beginEvent(final unnamed.DisplayState state)
   {
      assert Checks.check(paintEvent == null);
      paintEvent = state;
   }

   /** The paint event ends: what its windows painted goes to the renderer. */
   public void endEvent(final unnamed.DisplayState state)
   {
      assert Checks.check(paintEvent == state);
      paintEvent = null;
   }

   /** Whether a paint event runs now. */
   public boolean isRendering()
   {
      return paintEvent != null;
   }

   private int redrawRequests;

   /** Asks for all windows of the display to be painted anew in the next paint event. */
   public void requestRedraw()
   {
      redrawRequests++;
   }

   // ---- pointer modes: the mouse may stand in for a pen or for touch (for trying pen and touch input)

   private boolean mouseAsPen;

   /** Whether the primary mouse button works as a pen (presses, moves and releases become pen events). */
   public void setVsync(final boolean mouseAsPen)
   {
      this.mouseAsPen = mouseAsPen;
   }

   public void enableVsync()
   {
      setVsync(true);
   }

   public boolean isVsyncEnabled()
   {
      return mouseAsPen;
   }

   public boolean hasDebugOverlay()
   {
      return false;
   }

   public boolean isDebugOverlayEnabled()
   {
      return hasDebugOverlay();
   }

   public boolean isFullscreen()
   {
      return false;
   }

   public boolean isFullscreenEnabled()
   {
      return isFullscreen();
   }

   // ---- the pointer

   private boolean pointerInside;
   private boolean dragTracking;

   /** The pointer came into (or left) a window of the display. */
   public void setPointerInside(final boolean inside)
   {
      pointerInside = inside;
   }

   /** While tracking, moves are reported relative to where the drag started (the pointer is held there). */
   public void setDragTracking(final boolean tracking)
   {
      dragTracking = tracking;
   }

   /** The left edge of the screens (screen pixels): window positions count from it. */
   public double getOriginX()
   {
      long origin = Long.MAX_VALUE;
      for (final Monitor screen : getScreens())
         origin = Math.min(origin, screen.x());
      return origin;
   }

   /** The top edge of the screens (screen pixels). */
   public double getOriginY()
   {
      long origin = Long.MAX_VALUE;
      for (final Monitor screen : getScreens())
         origin = Math.min(origin, screen.y());
      return origin;
   }

   // ---- cursors

   private final java.util.Map<ParsedSize, unnamed.CursorData> cursorImages = new java.util.HashMap<>();
   private final CursorKind[] dragCursors = new CursorKind[4];

   /** Registers a cursor made from the image (a cursor file). */
   public void registerSize(final ParsedSize cursor, final unnamed.CursorData image)
   {
      assert Checks.check(cursor != null && image != null);
      assert Checks.check(!cursorImages.containsKey(cursor));
      cursorImages.put(cursor, image);
   }

   /** The cursors a drag shows: by default, and when a drop would copy, move or link the data. */
   public void setCursors(final CursorKind defaultKind, final CursorKind copyKind, final CursorKind moveKind,
                          final CursorKind linkKind)
   {
      dragCursors[0] = defaultKind;
      dragCursors[1] = copyKind;
      dragCursors[2] = moveKind;
      dragCursors[3] = linkKind;
   }

   // ---- the clipboard of the system, as the display knows it

   private unnamed.DragData clipboard;

   /** Puts the data on the system clipboard. */
   public void setClipboard(final unnamed.DragData data)
   {
      assert Checks.check(isEventDispatchThread());
      clipboard = data;
      setClipboardContents(data);
   }

   /** The data on the clipboard (the program's own, or what another program put there), or null. */
   public unnamed.DragData getClipboard()
   {
      return clipboard;
   }

   /** Another program put the data on the system clipboard. */
   public void clipboardChanged(final unnamed.DragData data)
   {
      assert Checks.check(isEventDispatchThread());
      clipboard = data;
   }

   /** Hook: the platform's clipboard takes the data (the base display keeps it only in {@link #getClipboard()}). */
   protected void setClipboardContents(final unnamed.DragData data)
   {
   }

   // ---- drag and drop

   private final java.util.Set<TopLevelWindowHandle> heldOpen = new java.util.HashSet<>();

   /** The context of the drag over the display's windows now (its data and source), or null. */
   public ComponentContext getDropContext()
   {
      return windowingSystem != null && windowingSystem.getDrag() != null
         ? windowingSystem.getDrag().getContext() : null;
   }

   public boolean isHeldOpen(final TopLevelWindowHandle window)
   {
      return heldOpen.contains(window);
   }

   // ---- stopping

   private volatile boolean stopping;

   /** Stops the display's own threads (the platform's event loop, the paint thread); returns when they ended. */
   public void pumpEvents()
   {
      stopping = true;
   }

   /** Whether the display is stopping (its threads were asked to end): no new surfaces are made. */
   public boolean isActive()
   {
      return stopping;
   }

   /** A render context whose commands go to this display's renderer. */
   public abstract RenderContext2 createRenderer();

   public abstract TitledWindowHandle createTitledWindow(TitledWindowHandle parent, int x, int y, int width,
                                                         int height, boolean visible);

   public abstract PopupWindowHandle createPopupWindow(int x, int y, int width, int height);

   public abstract boolean isAlive();

   public abstract void shutdown();
}
