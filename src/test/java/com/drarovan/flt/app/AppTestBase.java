package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.base.geom.Point;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import unnamed.AbstractTopLevelWindow;
import unnamed.ButtonSet;
import unnamed.ChildWindow;
import unnamed.DragMoveEvent;
import unnamed.HoverEvent;
import unnamed.MenuCategory;
import unnamed.MenuRole;

/** A test of the application, started on a data folder of its own before each test and ended after it. */
public abstract class AppTestBase
{
   @TempDir
   protected Path dir;

   protected AppController app;

   @BeforeEach
   protected void start()
   {
      app = AppControllerTestSupport.start(dir.resolve("data").toFile());
   }

   @AfterEach
   protected void stop() throws InterruptedException
   {
      AppControllerTestSupport.stop(app);
   }

   /** The first widget of the type in the tree below the node (the node itself included), or null. */
   protected static <T> T findWidget(final ChildWindow node, final Class<T> type)
   {
      if (type.isInstance(node))
         return type.cast(node);
      for (final ChildWindow child : node.getChildren())
      {
         final T found = findWidget(child, type);
         if (found != null)
            return found;
      }
      return null;
   }

   /** Presses and releases the primary button at the centre of the widget, sent to its window as the agent's click. */
   protected static void click(final ChildWindow widget)
   {
      final AbstractTopLevelWindow window = widget.getTopLevel();
      final Point origin = widget.getPositionInWindow();
      final double x = origin.getX() + widget.getWidth() / 2.0;
      final double y = origin.getY() + widget.getHeight() / 2.0;
      assertTrue(window.getHost().getDisplay().dispatchInput(new HoverEvent(window.getNativeWindow(), 0, MenuRole.NONE,
         false, ButtonSet.of(MenuCategory.SELECTION), MenuCategory.SELECTION, x, y, x, y, x, y, 1)));
      assertTrue(window.getHost().getDisplay().dispatchInput(new DragMoveEvent(window.getNativeWindow(), 0,
         MenuRole.NONE, false, ButtonSet.NONE, MenuCategory.SELECTION, x, y, x, y, x, y, 1)));
   }
}
