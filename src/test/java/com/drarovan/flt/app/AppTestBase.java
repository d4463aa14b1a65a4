package com.drarovan.flt.app;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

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
}
