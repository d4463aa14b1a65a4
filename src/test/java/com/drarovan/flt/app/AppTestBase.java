package com.drarovan.flt.app;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import unnamed.ChildWindow;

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

   /** The widgets of the type in the tree below the node (the node itself included), in tree order. */
   protected static <T> List<T> findWidgets(final ChildWindow node, final Class<T> type)
   {
      final List<T> found = new ArrayList<>();
      if (type.isInstance(node))
         found.add(type.cast(node));
      for (final ChildWindow child : node.getChildren())
         found.addAll(findWidgets(child, type));
      return found;
   }
}
