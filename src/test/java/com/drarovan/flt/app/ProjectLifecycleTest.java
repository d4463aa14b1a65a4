package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;

import com.drarovan.flt.document.core.master.Project;
import com.drarovan.flt.document.core.master.ProjectTrack;
import com.drarovan.flt.document.core.master.TrackType;
import com.drarovan.flt.document.file.ProjectWriter;

import unnamed.AppConfig;
import unnamed.DocumentWindow;
import unnamed.FileAccess;
import unnamed.FileChooserBuilder;
import unnamed.LaneEntry;
import unnamed.ListedValueEvent;
import unnamed.MidiAutomationType;
import unnamed.PanelBase;
import unnamed.PanelContext;
import unnamed.ProjectDocument;
import unnamed.SampleInstrumentDevice;
import unnamed.TemplateChooserDialog;
import unnamed.TrackKind;

class ProjectLifecycleTest extends AppTestBase
{
   @Test
   void aProjectSavedClosedAndOpenedAgainKeepsItsContent() throws Exception
   {
      final File file = dir.resolve("Songs/My Song.drarovan-project").toFile();
      final File sample = wav(dir, "kick.wav");
      final AtomicReference<PanelContext> created = new AtomicReference<>();
      app.syncExec(() -> {
         final PanelContext context = app.newProject("Draft");
         context.getDocument().performUndoable("Set tempo", () -> context.getDocument().setProperty("tempo", 128.0));
         final Project project = (Project) context.getDocument();
         ((ProjectTrack) project.createTrackAtEnd(TrackKind.AUDIO)).getChannel().setVolume(0.25);
         final ProjectTrack instrument = (ProjectTrack) project.createTrackAtEnd(TrackKind.INSTRUMENT);
         instrument.getChannel().setMute(true);
         instrument.addFiles(new String[] {sample.getPath()});
         instrument.getAutomationLanes().addMidiLane(0, MidiAutomationType.CHANNEL_CONTROLLER, 7, null);
         ((LaneEntry) instrument.getLanes().getFirst()).getContent().getSection().insertValueEvent(4.0, 0.5, false);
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
      assertEquals(128.0, reopened.getDocument().getProperty("tempo"));
      // the tracks made in the model, with their mixer values, devices and automation points
      final List<ProjectTrack> tracks = ((Project) reopened.getDocument()).getRootTrackGroup().children().stream()
         .map(ProjectTrack.class::cast).toList();
      assertEquals(List.of(TrackType.AUDIO_TRACK, TrackType.INSTRUMENT_TRACK),
         tracks.stream().map(ProjectTrack::getTrackType).toList());
      assertEquals(0.25, tracks.get(0).getChannel().getVolume());
      assertTrue(tracks.get(1).getChannel().isMute());
      final SampleInstrumentDevice device = (SampleInstrumentDevice) tracks.get(1).getDeviceChain().devices().getFirst();
      assertEquals(sample, device.getSamples().getFirst().getFile());
      final ListedValueEvent point = ((LaneEntry) tracks.get(1).getLanes().getFirst()).getContent().getSection()
         .getValueEvents().getFirst();
      assertEquals(List.of(4.0, 0.5), List.of(point.getTime(), point.getValue()));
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
   void twoProjectsOfOneNameAreSavedToTwoFiles() throws Exception
   {
      final List<PanelContext> projects = new ArrayList<>();
      app.syncExec(() -> {
         // both open, each saved from its own window
         for(final DocumentWindow window : List.of(windowOf(app.newProject("Jam")), windowOf(app.newProject("Jam"))))
         {
            assertSame(window, window.perform(app.findAction("save_project")));
            projects.add(window.getPanelContext());
         }
      });
      final File first = projects.get(0).getDocument().getFile();
      final File second = projects.get(1).getDocument().getFile();
      assertEquals(List.of("Jam.drarovan-project", "Jam 2.drarovan-project"), List.of(first.getName(), second.getName()));
      awaitSaved(projects.get(1));
      assertTrue(first.isFile() && second.isFile());
   }

   @Test
   void aProjectFromATemplateIsANewUntitledProjectAndSavingItLeavesTheTemplate() throws Exception
   {
      final File template = new File(AppConfig.TEMPLATES.getDirectory(), "Band." + AppConfig.TEMPLATES.getExtension());
      final ProjectDocument content = ProjectDocument.create(FileAccess.READ_WRITE, "Band", null);
      content.setProperty("tempo", 96L);
      ProjectWriter.getInstance().write(content, template);
      final String before = Files.readString(template.toPath());

      app.syncExec(() -> {
         assertTrue(app.invokeAction("new_project_from_template"));
         final TemplateChooserDialog dialog = (TemplateChooserDialog) PanelBase.getOpenDialogs().getLast();
         final FileChooserBuilder chooser = findWidget(dialog, FileChooserBuilder.class);
         chooser.getChooser().select(template);
         chooser.confirm();
      });
      for(int i = 0; i < 100 && app.getOpenDocuments().size() == 0; i++)
         Thread.sleep(100);
      final PanelContext project = app.getOpenDocuments().getValue().getFirst();
      assertNull(project.getDocument().getFile());
      assertEquals(96L, project.getDocument().getProperty("tempo"));
      app.syncExec(() -> assertTrue(app.invokeAction("save_project")));
      awaitSaved(project);
      assertNotEquals(template, project.getDocument().getFile());
      assertEquals(before, Files.readString(template.toPath()));
   }

   private DocumentWindow windowOf(final PanelContext context)
   {
      return app.getDocumentWindows().stream().filter(w -> w.getPanelContext() == context).findFirst().orElseThrow();
   }

   private void awaitSaved(final PanelContext project) throws InterruptedException
   {
      for(int i = 0; i < 100 && (project.getDocument().isSaving() || !project.getDocument().getFile().isFile()); i++)
         Thread.sleep(100);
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
