/*
 * Tests whole project life cycles through the application: making, saving, closing and reopening
 * projects and checking the model that comes back, devices and samples included, as well as files
 * whose samples are gone, undo and unsaved state, windows left after closing, two projects of one
 * name, templates, and files that are not projects. Model work runs inside app.syncExec, while
 * saving and opening finish later and are waited on through Result.get or await. The inherited
 * helpers wav, saveAndClose, open and answerFileDialogs make sample files, round-trip a project
 * through a file, and give the paths the file dialogs opened by the actions will answer with.
 */
package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

import org.junit.jupiter.api.Test;

import com.drarovan.base.io.DataStream;
import com.drarovan.flt.document.core.master.Project;
import com.drarovan.flt.document.core.master.ProjectTrack;
import com.drarovan.flt.document.core.master.SampleReference2;
import com.drarovan.flt.document.core.master.TrackType;
import com.drarovan.flt.document.core.master.device.Device;
import com.drarovan.flt.document.core.master.device.DeviceParameter;
import com.drarovan.flt.document.core.master.device.DrumMachine;
import com.drarovan.flt.document.core.master.device.NestedChainSend;
import com.drarovan.flt.document.file.DocumentFiles;
import com.drarovan.flt.document.file.ProjectWriter;

import unnamed.AppConfig;
import unnamed.DocumentWindow;
import unnamed.FileAccess;
import unnamed.LaneEntry;
import unnamed.ListedValueEvent;
import unnamed.LoopMode;
import unnamed.MidiAutomationType;
import unnamed.MultisampleInstrument;
import unnamed.Notifications;
import unnamed.PanelBase;
import unnamed.PanelContext;
import unnamed.ProjectDocument;
import unnamed.SampleInstrumentDevice;
import unnamed.SamplerResourceActions;
import unnamed.SettingLabel;
import unnamed.TemplateChooserDialog;
import unnamed.TextButton;
import unnamed.TextLabel;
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
         // The tempo is set inside an undoable step, so the project counts as changed.
         context.getDocument().performUndoable("Set tempo", () -> context.getDocument().setProperty("tempo", 128.0));
         final Project project = (Project) context.getDocument();
         ((ProjectTrack) project.createTrackAtEnd(TrackKind.AUDIO)).getChannel().setVolume(0.25);
         final ProjectTrack instrument = (ProjectTrack) project.createTrackAtEnd(TrackKind.INSTRUMENT);
         instrument.getChannel().setMute(true);
         // One sample file on an instrument track puts a sample instrument device on it, as the
         // check after reopening expects.
         instrument.addFiles(new String[] {sample.getPath()});
         // A channel-controller lane for controller 7 on channel 0; a point at time 4.0 with value
         // 0.5 goes into it next.
         instrument.getAutomationLanes().addMidiLane(0, MidiAutomationType.CHANNEL_CONTROLLER, 7, null);
         ((LaneEntry) instrument.getLanes().getFirst()).getContent().getSection().insertValueEvent(4.0, 0.5, false);
         created.set(context);
      });
      assertTrue(created.get().getDocument().hasUnsavedChanges());

      final AppControllerTestSupport.Result saved = new AppControllerTestSupport.Result();
      // Saving is started on the application's thread; saved.get() waits for it and throws if it
      // failed.
      app.syncExec(() -> app.saveProject(created.get(), file, saved));
      saved.get();
      // The project takes its name from the file name without the extension.
      assertEquals("My Song", created.get().getDocument().getName());
      assertFalse(created.get().getDocument().hasUnsavedChanges());

      // Closing by file closes the project's context and leaves no document open.
      app.syncExec(() -> app.closeFile(file));
      assertTrue(created.get().isClosed());
      assertTrue(app.getOpenDocuments().getValue().isEmpty());

      final AppControllerTestSupport.Result opened = new AppControllerTestSupport.Result();
      // Opening is called from the test thread; the result arrives through opened.
      app.openProject(file, opened);
      final PanelContext reopened = (PanelContext) opened.get();
      // A new context, not the one that was closed.
      assertNotSame(created.get(), reopened);
      assertEquals("My Song", reopened.getDocument().getName());
      assertEquals(128.0, reopened.getDocument().getProperty("tempo"));
      // the tracks made in the model, with their mixer values, devices and automation points
      final List<ProjectTrack> tracks = ((Project) reopened.getDocument()).getRootTrackGroup().children().stream()
         .map(ProjectTrack.class::cast).toList();
      // Track types come back in the order the tracks were made.
      assertEquals(List.of(TrackType.AUDIO_TRACK, TrackType.INSTRUMENT_TRACK),
         tracks.stream().map(ProjectTrack::getTrackType).toList());
      assertEquals(0.25, tracks.get(0).getChannel().getVolume());
      assertTrue(tracks.get(1).getChannel().isMute());
      final SampleInstrumentDevice device = (SampleInstrumentDevice) tracks.get(1).getDeviceChain().devices().getFirst();
      assertEquals(sample, device.getSamples().getFirst().getFile());
      final ListedValueEvent point = ((LaneEntry) tracks.get(1).getLanes().getFirst()).getContent().getSection()
         .getValueEvents().getFirst();
      // The point keeps the time 4.0 and value 0.5 it was given.
      assertEquals(List.of(4.0, 0.5), List.of(point.getTime(), point.getValue()));
      assertFalse(reopened.getDocument().hasUnsavedChanges());
      // Only the reopened project is open.
      assertEquals(1, app.getOpenDocuments().size());
   }

   @Test
   void aSavedDeviceComesBackWithWhatItHolds() throws Exception
   {
      final File kick = wav(dir, "kick.wav");
      final File keys = dir.resolve("keys.multisample").toFile();
      final MultisampleInstrument multisample = MultisampleInstrument.create();
      multisample.addSampleZone("kick", SampleReference2.read(new DataStream(kick)), 60, 0, 127, 1, 127, LoopMode.OFF,
         0, 441, 0, 441);
      // A multisample with one zone from kick.wav is written to keys.multisample for the first
      // track to load.
      SamplerResourceActions.exportMultisample(multisample, keys);
      // One answer per add_files_to_track, in order: the multisample file, kick alone, and kick
      // and snare joined by a tab, which makes the third track a drum machine.
      answerFileDialogs(keys.getPath(), kick.getPath(), kick + "\t" + wav(dir, "snare.wav"));
      final AtomicReference<PanelContext> created = new AtomicReference<>();
      app.syncExec(() -> {
         created.set(app.newProject("Kit"));
         List.of("add_instrument_track", "add_files_to_track", "add_instrument_track", "add_files_to_track")
            .forEach(action -> assertTrue(app.invokeAction(action), action));
      });
      // The cursor stands on the device just added, the kick sampler on the second track, whose
      // play_start is set to 0.25 before it is copied.
      app.syncExec(() -> {
         ((DeviceParameter) ((Device) created.get().getDocument().getCursor().getPosition())
            .getParameter("play_start")).setNormalizedValue(0.25);
         // the sampler pasted onto the drum machine's first pad, and an LFO added to the drum machine
         List.of("select_cursor", "copy", "add_instrument_track", "add_files_to_track")
            .forEach(action -> assertTrue(app.invokeAction(action), action));
      });
      // Paste and add_modulator run in a syncExec of their own, after the third track made above.
      app.syncExec(() -> List.of("paste", "add_modulator")
         .forEach(action -> assertTrue(app.invokeAction(action), action)));

      // The first device of each track after a save, a close and an open.
      final List<Device> devices = open(saveAndClose(created.get())).stream()
         .map(track -> track.getDeviceChain().devices().getFirst()).toList();
      assertInstanceOf(MultisampleInstrument.class, ((SampleInstrumentDevice) devices.get(0)).getResource());
      assertEquals(0.25, ((SampleInstrumentDevice) devices.get(1)).getPlayStart());
      final DrumMachine drums = (DrumMachine) devices.get(2);
      assertEquals("LFO", drums.modulators().entries().getFirst().effectDevice().getName());
      // Pad 36 holds the pasted sampler as its last device.
      final SampleInstrumentDevice pasted = (SampleInstrumentDevice) drums.getDrumPads().getPad(36).getDeviceList()
         .getLast();
      // The pasted copy keeps the kick file and the play start of 0.25.
      assertEquals(List.of(kick, 0.25), List.of(pasted.getSamples().getFirst().getFile(), pasted.getPlayStart()));
   }

   @Test
   void zonesDistributedAndSortedComeBackAsEdited() throws Exception
   {
      final MultisampleInstrument written = MultisampleInstrument.create();
      // Two zones, e3 then c3, are written in that order with the same settings.
      for (final String name : List.of("e3", "c3"))
         written.addSampleZone(name, SampleReference2.read(new DataStream(wav(dir, name + ".wav"))), 60, 0, 127, 1,
            127, LoopMode.OFF, 0, 441, 0, 441);
      final File keys = dir.resolve("keys.multisample").toFile();
      SamplerResourceActions.exportMultisample(written, keys);
      answerFileDialogs(keys.getPath());
      final AtomicReference<PanelContext> created = new AtomicReference<>();
      app.syncExec(() -> {
         created.set(app.newProject("Keys"));
         assertTrue(app.invokeAction("add_instrument_track") && app.invokeAction("add_files_to_track"));
      });
      // Keys are distributed while e3 is first, so e3 takes 0-62 and c3 63-127; the sort then puts
      // c3 first without moving the ranges, as the expected list shows.
      app.syncExec(() -> List.of("distribute_keys_equally", "sort_zones_by_name")
         .forEach(action -> assertTrue(app.invokeAction(action), action)));

      final SampleInstrumentDevice opened = (SampleInstrumentDevice) open(saveAndClose(created.get())).getFirst()
         .getDeviceChain().devices().getFirst();
      assertEquals(List.of("c3 63-127", "e3 0-62"), ((MultisampleInstrument) opened.getResource()).getZones().stream()
         .map(zone -> zone.getName() + " " + zone.getKeyLow() + "-" + zone.getKeyHigh()).toList());
   }

   @Test
   void aDeviceWhoseSampleFileIsMissingIsLeftOutAndTheFileNamed() throws Exception
   {
      final File gone = wav(dir, "gone.wav");
      final File kick = wav(dir, "kick.wav");
      final AtomicReference<PanelContext> created = new AtomicReference<>();
      app.syncExec(() -> {
         created.set(app.newProject("Lost"));
         final Project project = (Project) created.get().getDocument();
         for (final File sample : List.of(gone, kick))
            ((ProjectTrack) project.createTrackAtEnd(TrackKind.INSTRUMENT)).addFiles(new String[] {sample.getPath()});
      });
      final File file = saveAndClose(created.get());
      // The sample is deleted after saving, so only opening finds it gone.
      assertTrue(gone.delete());

      final List<ProjectTrack> tracks = open(file);
      // The first track comes back with no device, the second keeps its one.
      assertEquals(List.of(0, 1), tracks.stream().map(track -> track.getDeviceChain().getDeviceCount()).toList());
      // The latest notice names the missing file's path.
      assertTrue(Notifications.getNotices().getLast().text().contains(gone.getPath()));
   }

   @Test
   void aDrumPadWhoseSampleFileIsMissingIsLeftOutAndItsDrumMachineKept() throws Exception
   {
      final List<File> samples = List.of(wav(dir, "kick.wav"), wav(dir, "gone.wav"), wav(dir, "hat.wav"));
      // Three paths joined by tabs in one answer make one drum machine with a pad for each.
      answerFileDialogs(String.join("\t", samples.stream().map(File::getPath).toList()));
      final AtomicReference<PanelContext> created = new AtomicReference<>();
      app.syncExec(() -> {
         created.set(app.newProject("Pads"));
         assertTrue(app.invokeAction("add_instrument_track") && app.invokeAction("add_files_to_track"));
      });
      final File file = saveAndClose(created.get());
      // The middle pad's sample is deleted after saving.
      assertTrue(samples.get(1).delete());

      final DrumMachine drums = (DrumMachine) open(file).getFirst().getDeviceChain().devices().getFirst();
      // Pad device counts 1, 0, 1: only the missing sample's pad is emptied and the drum machine
      // stays.
      assertEquals(List.of(1, 0, 1), drums.getPads().getItems().stream()
         .map(pad -> ((NestedChainSend) pad).getDeviceCount()).toList());
      assertTrue(Notifications.getNotices().getLast().text().contains(samples.get(1).getPath()));
   }

   /** At a new start no device class is loaded yet: the file read in a class loader of its own keeps its devices. */
   @Test
   void aSamplerAndADrumMachineComeBackAtANewStart() throws Exception
   {
      final File kick = wav(dir, "kick.wav");
      answerFileDialogs(kick.getPath(), kick + "\t" + wav(dir, "snare.wav"));
      final AtomicReference<PanelContext> created = new AtomicReference<>();
      app.syncExec(() -> {
         created.set(app.newProject("Restart"));
         List.of("add_instrument_track", "add_files_to_track", "add_instrument_track", "add_files_to_track")
            .forEach(action -> assertTrue(app.invokeAction(action), action));
      });
      final File file = saveAndClose(created.get());
      // The test JVM's class path entries, turned into URLs for a loader of its own.
      final List<URL> classPath = new ArrayList<>();
      for(final String path : System.getProperty("java.class.path").split(File.pathSeparator))
         classPath.add(new File(path).toURI().toURL());
      // With the platform class loader as parent, the application's classes are loaded anew by
      // this loader, with no device class loaded yet.
      try(URLClassLoader start = new URLClassLoader(classPath.toArray(URL[]::new),
         ClassLoader.getPlatformClassLoader()))
      {
         // DevicesRead is made through the new loader and used as a Function, a platform type both
         // loaders share; the expected result is one sample_instrument on the first track and one
         // drum_machine on the second.
         assertEquals(List.of(List.of("sample_instrument"), List.of("drum_machine")), ((Function<File, ?>) start
            .loadClass(DevicesRead.class.getName()).getDeclaredConstructor().newInstance()).apply(file));
      }
   }

   /** The names of the devices of each track of the project file, as opening it reads them. */
   public static final class DevicesRead implements Function<File, List<List<String>>>
   {
      @Override
      public List<List<String>> apply(final File file)
      {
         try
         {
            // Reads the file with DocumentFiles.readProject and lists each track's device names in
            // their order.
            return ((Project) DocumentFiles.readProject(file)).getRootTrackGroup().children().stream()
               .map(track -> ((ProjectTrack) track).getDeviceChain().devices().stream().map(Device::getName).toList())
               .toList();
         }
         catch(final IOException e)
         {
            // apply cannot throw a checked exception, so the IOException is wrapped.
            throw new UncheckedIOException(e);
         }
      }
   }

   @Test
   void undoAndRedoTakeBackAndRedoAStep()
   {
      app.syncExec(() -> {
         final PanelContext context = app.newProject("Draft");
         context.getDocument().performUndoable("Name", () -> context.getDocument().setProperty("artist", "Ann"));
         // Undo goes back to the state the project was created in, so nothing counts as unsaved.
         assertTrue(app.invokeAction("undo"));
         assertNull(context.getDocument().getProperty("artist"));
         assertFalse(context.getDocument().hasUnsavedChanges());
         assertTrue(app.invokeAction("redo"));
         assertEquals("Ann", context.getDocument().getProperty("artist"));
         // The state with "Ann" is marked saved; undoing it and making a new step leaves the
         // document away from that state.
         context.getDocument().markSaved();
         assertTrue(app.invokeAction("undo"));
         context.getDocument().performUndoable("Name", () -> context.getDocument().setProperty("artist", "Bo"));
         assertTrue(context.getDocument().hasUnsavedChanges(), "a step made after undoing the saved one");
      });
   }

   @Test
   void theWindowLeftWhenTheLastProjectClosesShowsTheProductsName()
   {
      final DocumentWindow[] window = new DocumentWindow[1];
      app.syncExec(() -> {
         app.newProject("Draft");
         // The window is kept before the project closes, to read its label afterwards.
         window[0] = app.getActiveWindow();
         assertTrue(app.invokeAction("close_project"));
      });
      // A second syncExec reads the label once closing has run; it must show the product's name.
      app.syncExec(() -> assertEquals(Application.PRODUCT_NAME, findWidget(window[0], TextLabel.class).getText()));
   }

   @Test
   void undoFromAProjectsWindowUndoesItsStepWhileAnotherProjectIsActive()
   {
      app.syncExec(() -> {
         final PanelContext first = app.newProject("A");
         first.getDocument().performUndoable("Name", () -> first.getDocument().setProperty("artist", "Ann"));
         // Making B makes it the active project, while the undo below goes through A's window.
         app.newProject("B");
         // perform on A's window returns that same window and undoes A's step, not B's.
         assertSame(windowOf(first), windowOf(first).perform(app.findAction("undo")));
         assertNull(first.getDocument().getProperty("artist"));
      });
   }

   @Test
   void twoProjectsOfOneNameAreSavedToTwoFiles() throws Exception
   {
      final List<PanelContext> projects = new ArrayList<>();
      app.syncExec(() -> {
         // Two projects both named Jam; each window is made active before save_project so the
         // action saves that window's project.
         for(final DocumentWindow window : List.of(windowOf(app.newProject("Jam")), windowOf(app.newProject("Jam"))))
         {
            app.setActiveWindow(window);
            assertTrue(app.invokeAction("save_project"));
            projects.add(window.getPanelContext());
         }
      });
      final File first = projects.get(0).getDocument().getFile();
      final File second = projects.get(1).getDocument().getFile();
      // The second file gets " 2" before its extension, so the first is not written over.
      assertEquals(List.of("Jam.drarovan-project", "Jam 2.drarovan-project"), List.of(first.getName(), second.getName()));
      // Waiting for the second save to end is enough to then check both files exist.
      awaitSaved(projects.get(1));
      assertTrue(first.isFile() && second.isFile());
   }

   @Test
   void aProjectFromATemplateIsANewUntitledProjectAndSavingItLeavesTheTemplate() throws Exception
   {
      // The template file lies in the templates directory with the templates extension.
      final File template = new File(AppConfig.TEMPLATES.getDirectory(), "Band." + AppConfig.TEMPLATES.getExtension());
      final ProjectDocument content = ProjectDocument.create(FileAccess.READ_WRITE, "Band", null);
      content.setProperty("tempo", 96L);
      ProjectWriter.getInstance().write(content, template);
      // The template's text is kept to show saving the new project leaves it unchanged.
      final String before = Files.readString(template.toPath());

      app.syncExec(() -> {
         assertTrue(app.invokeAction("new_project_from_template"));
         final TemplateChooserDialog dialog = (TemplateChooserDialog) PanelBase.getOpenDialogs().getLast();
         final SettingLabel row = findWidget(dialog, SettingLabel.class);
         // The chooser's row shows the template's file name without its extension.
         assertEquals("Band", row.getText());
         click(row);
         click(findWidget(dialog, TextButton.class)); // OK
         assertFalse(dialog.isOpen());
      });
      // The project from the template opens later, so the test waits for it.
      await(() -> app.getOpenDocuments().size() > 0);
      final PanelContext project = app.getOpenDocuments().getValue().getFirst();
      // No file: the project is new and untitled, though its content came from the template.
      assertNull(project.getDocument().getFile());
      assertEquals(96L, project.getDocument().getProperty("tempo"));
      app.syncExec(() -> assertTrue(app.invokeAction("save_project")));
      awaitSaved(project);
      // Saving writes a new file, not the template.
      assertNotEquals(template, project.getDocument().getFile());
      assertEquals(before, Files.readString(template.toPath()));
   }

   private DocumentWindow windowOf(final PanelContext context)
   {
      // The window whose panel context is this very object; orElseThrow fails the test if there is
      // none.
      return app.getDocumentWindows().stream().filter(w -> w.getPanelContext() == context).findFirst().orElseThrow();
   }

   private void awaitSaved(final PanelContext project) throws InterruptedException
   {
      // Waits until saving has ended and the project's file exists on disk.
      await(() -> !project.getDocument().isSaving() && project.getDocument().getFile().isFile());
   }

   @Test
   void aFileThatIsNoProjectIsRefused() throws IOException
   {
      final File file = dir.resolve("notes.drarovan-project").toFile();
      // JSON whose format field names some other format, so reading must refuse it.
      Files.writeString(file.toPath(), "{\"format\": \"something else\"}");
      final AppControllerTestSupport.Result opened = new AppControllerTestSupport.Result();
      app.openProject(file, opened);
      // The failure arrives through get() as an ExecutionException whose cause is an IOException.
      final ExecutionException e = assertThrows(ExecutionException.class, opened::get);
      assertTrue(e.getCause() instanceof IOException);
      // After the refusal the application is no longer loading.
      assertFalse(app.isLoading());
   }
}
