package com.drarovan.windowing_system;

import com.drarovan.base.geom.IntRectangle;
import com.drarovan.graphics.Graphics;
import com.drarovan.graphics.render_commands.RenderBackend;
import com.drarovan.graphics.render_commands.RenderContext2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.Checks;

/**
 * A connection to the platform's display: its screens, the windows made on it, the renderer that paints them, and the
 * thread its events run on (the event-dispatch thread of the configuration).
 */
public abstract class Display
{
   /** Where errors that reach no caller go. */
   static final class Platform
   {
      void reportError(final Throwable t)
      {
         Checks.LOG.error("display error", t);
      }
   }

   final Platform platform = new Platform();
   protected final DisplayConfig config;
   private final List<Monitor> screens = new ArrayList<>();
   private Graphics graphics;

   protected Display(final DisplayConfig config)
   {
      this.config = config;
      int index = 0;
      for (final IntRectangle bounds : config.getScreens())
      {
         screens.add(new Monitor(index, bounds, config.getScale(), index == 0));
         index++;
      }
   }

   public DisplayConfig getConfig()
   {
      return config;
   }

   /**
    * Delivers an input event of one of this display's windows to the top-level window shown in it (on the event
    * thread); returns whether a window took it.
    */
   public boolean dispatchInput(final unnamed.InputEvent2 event)
   {
      assert Checks.check(isEventDispatchThread());
      return unnamed.EventRouter.dispatchToWindow(event);
   }

   private TextInputSession textInputSession;

   /** The session that typed text goes into now, or null when no text is being edited. */
   public TextInputSession getTextInputSession()
   {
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

   public List<Monitor> getScreens()
   {
      return Collections.unmodifiableList(screens);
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

   protected abstract Graphics createGraphicsSystem();

   /** The renderer that executes the render commands of this display's windows. */
   public abstract RenderBackend createGraphics();

   /** A render context whose commands go to this display's renderer. */
   public abstract RenderContext2 createRenderer();

   public abstract TitledWindowHandle createTitledWindow(TitledWindowHandle parent, int x, int y, int width,
                                                         int height, boolean visible);

   public abstract PopupWindowHandle createPopupWindow(int x, int y, int width, int height);

   public abstract boolean isAlive();

   public abstract void shutdown();
}
