package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;

import unnamed.PanelContext;

class ProjectLifecycleTest extends AppTestBase
{
   @Test
   void aProjectSavedClosedAndOpenedAgainKeepsItsContent() throws Exception
   {
      final File file = dir.resolve("Songs/My Song.drarovan-project").toFile();
      final AtomicReference<PanelContext> created = new AtomicReference<>();
      app.syncExec(() -> {
         final PanelContext context = app.newProject("Draft");
         context.getDocument().performUndoable("Set tempo", () -> context.getDocument().setProperty("tempo", 128L));
         created.set(context);
      });
      assertTrue(created.get().getDocument().hasUnsavedChanges());

      final AppControllerTestSupport.Result saved = new AppControllerTestSupport.Result();
      app.syncExec(() -> app.saveProject(created.get(), file, saved));
      saved.get();
      assertEquals("My Song", created.get().getDocument().getName());
      assertFalse(created.get().getDocument().hasUnsavedChanges());

      app.syncExec(() -> app.closeFile(file));
      assertTrue(created.get().isClosed());
      assertTrue(app.getOpenDocuments().getValue().isEmpty());

      final AppControllerTestSupport.Result opened = new AppControllerTestSupport.Result();
      app.openProject(file, opened);
      final PanelContext reopened = (PanelContext) opened.get();
      assertNotSame(created.get(), reopened);
      assertEquals("My Song", reopened.getDocument().getName());
      assertEquals(128L, reopened.getDocument().getProperty("tempo"));
      assertFalse(reopened.getDocument().hasUnsavedChanges());
      assertEquals(1, app.getOpenDocuments().size());
   }

   @Test
   void undoAndRedoTakeBackAndRedoAStep()
   {
      app.syncExec(() -> {
         final PanelContext context = app.newProject("Draft");
         context.getDocument().performUndoable("Name", () -> context.getDocument().setProperty("artist", "Ann"));
         assertTrue(app.invokeAction("undo"));
         assertNull(context.getDocument().getProperty("artist"));
         assertFalse(context.getDocument().hasUnsavedChanges());
         assertTrue(app.invokeAction("redo"));
         assertEquals("Ann", context.getDocument().getProperty("artist"));
      });
   }

   @Test
   void aFileThatIsNoProjectIsRefused() throws IOException
   {
      final File file = dir.resolve("notes.drarovan-project").toFile();
      Files.writeString(file.toPath(), "{\"format\": \"something else\"}");
      final AppControllerTestSupport.Result opened = new AppControllerTestSupport.Result();
      app.openProject(file, opened);
      final ExecutionException e = assertThrows(ExecutionException.class, opened::get);
      assertTrue(e.getCause() instanceof IOException);
      assertFalse(app.isLoading());
   }
}
