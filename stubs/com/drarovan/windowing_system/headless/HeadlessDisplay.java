/*
 * Stand-in for the native display (com.drarovan.win32_windowing_system.Win32Display): the screens the configuration
 * gives, windows that paint into images through the Java2D renderer, events on the configuration's event thread.
 */
package com.drarovan.windowing_system.headless;

import com.drarovan.graphics.Graphics;
import com.drarovan.graphics.java2d.Java2DGraphics;
import com.drarovan.graphics.java2d.Java2DRenderer;
import com.drarovan.graphics.render_commands.RenderBackend;
import com.drarovan.graphics.render_commands.RenderContext2;
import com.drarovan.windowing_system.ComponentContext;
import com.drarovan.windowing_system.DialogFactory;
import com.drarovan.windowing_system.Display;
import com.drarovan.windowing_system.DisplayConfig;
import com.drarovan.windowing_system.PopupWindowHandle;
import com.drarovan.windowing_system.TitledWindowHandle;
import com.drarovan.windowing_system.WindowEventListener;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A display without a screen to show on: windows exist as images of what was painted into them. */
public class HeadlessDisplay extends Display
{
   private final HeadlessWindowingSystem system;
   private final WindowEventListener listener;
   private final Java2DRenderer renderer = new Java2DRenderer();
   private final RenderContext2 renderContext;
   private final List<HeadlessWindowHandle> windows = new ArrayList<>();
   private boolean alive = true;
   /** How many lines of the file dialog answers were taken. */
   private int fileDialogAnswersTaken;

   public HeadlessDisplay(final HeadlessWindowingSystem system, final WindowEventListener listener,
                          final DisplayConfig config)
   {
      super(config);
      this.system = system;
      this.listener = listener;
      this.renderContext = new RenderContext2(this, renderer);
   }

   public HeadlessWindowingSystem getWindowingSystem()
   {
      return system;
   }

   @Override
   public WindowEventListener getRunQueue()
   {
      return listener;
   }

   /**
    * The file dialog: a headless display has nobody to choose files, so the answers are read from the file that the
    * system property {@code fileDialogAnswers} names: each dialog shown takes the next line not yet taken (read when
    * it is shown, so lines may be added while the program runs), its paths separated by tabs. An empty line, no line
    * left or no such file: the dialog ends as cancelled. Either way on the event thread, like a dialog the user closed.
    */
   @Override
   public DialogFactory getSurface()
   {
      return new DialogFactory(this)
      {
         @Override
         protected void showDialog()
         {
            final List<File> chosen = nextFileDialogAnswer();
            asyncExec(() -> {
               if (chosen.isEmpty())
                  cancel();
               else
                  finish(chosen);
            });
         }
      };
   }

   private List<File> nextFileDialogAnswer()
   {
      final String answers = System.getProperty("fileDialogAnswers");
      final List<File> chosen = new ArrayList<>();
      try
      {
         final List<String> lines = answers != null ? Files.readAllLines(Path.of(answers)) : List.of();
         if (fileDialogAnswersTaken < lines.size())
            for (final String path : lines.get(fileDialogAnswersTaken++).split("\t"))
               if (!path.isBlank())
                  chosen.add(new File(path.strip()));
      }
      catch (final IOException e)
      {
         unnamed.Checks.LOG.warn("No file dialog answers: " + e.getMessage());
      }
      return chosen;
   }

   /** The context of the drag that the headless windowing system runs, or null. */
   @Override
   public ComponentContext getDropContext()
   {
      return system.getDrag() != null ? system.getDrag().getContext() : null;
   }

   public Java2DRenderer getRenderer()
   {
      return renderer;
   }

   /** The render context that the windows of this display paint through. */
   public RenderContext2 getRenderContext()
   {
      return renderContext;
   }

   public List<HeadlessWindowHandle> getWindows()
   {
      return Collections.unmodifiableList(new ArrayList<>(windows));
   }

   /** Puts the window above the others. */
   void toFront(final HeadlessWindowHandle window)
   {
      if (windows.remove(window))
         windows.add(window);
   }

   void windowDisposed(final HeadlessWindowHandle window)
   {
      windows.remove(window);
   }

   @Override
   protected Graphics createGraphicsSystem()
   {
      return new Java2DGraphics(renderer);
   }

   @Override
   public RenderBackend createGraphics()
   {
      return renderer;
   }

   @Override
   public RenderContext2 createRenderer()
   {
      return new RenderContext2(this, renderer);
   }

   @Override
   public TitledWindowHandle createTitledWindow(final TitledWindowHandle parent, final int x, final int y,
                                                final int width, final int height, final boolean visible)
   {
      assert isEventDispatchThread() : "windows are made on the event thread";
      final HeadlessWindowHandle window = new HeadlessWindowHandle(this, x, y, width, height, true);
      window.setVisible(visible);
      windows.add(window);
      return window;
   }

   @Override
   public PopupWindowHandle createPopupWindow(final int x, final int y, final int width, final int height)
   {
      assert isEventDispatchThread() : "windows are made on the event thread";
      final HeadlessWindowHandle window = new HeadlessWindowHandle(this, x, y, width, height, false);
      windows.add(window);
      return window;
   }

   @Override
   public boolean isAlive()
   {
      return alive;
   }

   @Override
   public void shutdown()
   {
      for (final HeadlessWindowHandle window : getWindows())
         window.disposeWindow();
      alive = false;
   }
}
