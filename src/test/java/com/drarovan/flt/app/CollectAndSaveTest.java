/*
 * Drives the collect-and-save flow three ways: through its dialog with both boxes toggled, and
 * twice through AppActions.collectAndSave for a sliced loop. Each test sets the project file under
 * Songs before saving, because the collected folder is found beside that file. File dialogs are
 * answered before add_files_to_track runs. The save finishes later, so the results are checked
 * only after polling or after Result.get.
 */
package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;

import com.drarovan.base.io.DataStream;
import com.drarovan.flt.document.core.master.Project;
import com.drarovan.flt.document.core.master.ProjectTrack;

import unnamed.AbstractTopLevelWindow;
import unnamed.BooleanToggleWidget;
import unnamed.CollectAndSaveDialog;
import unnamed.PanelContext;
import unnamed.SampleInstrumentDevice;
import unnamed.SampleSliceEditor;
import unnamed.SlicedSampleResource2;

/** The collect-and-save dialog copies the files the project uses from outside into its folder, then saves it. */
class CollectAndSaveTest extends AppTestBase
{
   @Test
   void theCheckBoxesChooseWhetherExternalAndPackagedFilesAreCopiedBesideTheProject() throws Exception
   {
      // The file exists outside the package folder and holds a few bytes only, not usable audio.
      final Path external = Files.writeString(Files.createDirectories(dir.resolve("elsewhere")).resolve("kick.wav"),
         "RIFF");
      final Path packageFolder = Files.createDirectories(dir.resolve("packages/drums"));
      // The version file goes into this folder. Its files are the ones the test treats as
      // packaged.
      Files.writeString(packageFolder.resolve(".package-version"), "1");
      final Path packaged = Files.writeString(packageFolder.resolve("snare.wav"), "RIFF");
      // The project file's parent folder is where the collected folder is expected to appear.
      final File projectFile = dir.resolve("Songs/Song.drarovan-project").toFile();
      // One dialog answer holding two tab-separated paths, for the pad samples that
      // add_files_to_track adds.
      answerFileDialogs(wav(packageFolder, "hat.wav").getPath() + "\t" + wav(packageFolder, "ride.wav").getPath());

      final AtomicReference<PanelContext> context = new AtomicReference<>();
      app.syncExec(() -> {
         final PanelContext created = app.newProject("Song");
         created.getDocument().setFile(projectFile);
         // The project refers to both files through properties, and the checks read those
         // properties after the save.
         created.getDocument().setProperty("kick", external.toString());
         created.getDocument().setProperty("snare", packaged.toString());
         context.set(created);
         // a drum machine whose pads' samplers play packaged samples
         assertTrue(app.invokeAction("add_instrument_track") && app.invokeAction("add_files_to_track"));
      });
      app.syncExec(() -> {
         final CollectAndSaveDialog dialog = CollectAndSaveDialog.create(context.get());
         // external files are collected unless unticked; packaged ones only when ticked
         final List<BooleanToggleWidget> boxes = findWidgets(dialog, BooleanToggleWidget.class);
         // Defaults: the first box (external files) is ticked and the second (packaged files) is
         // not.
         assertTrue(boxes.get(0).getValueProperty().get() && !boxes.get(1).getValueProperty().get());
         // Both clicks flip the defaults. External files stay where they are and packaged ones are
         // copied.
         boxes.get(0).click();
         boxes.get(1).click();
         dialog.onAccept();
      });

      // Waiting for both the project file and a changed snare path shows that the copy and the
      // save have both finished.
      await(() -> projectFile.isFile()
         && !packaged.toString().equals(context.get().getDocument().getProperty("snare")));
      final File copy = new File(projectFile.getParentFile(), AppActions.COLLECTED_FOLDER + "/snare.wav");
      assertTrue(copy.isFile());
      // The snare property now holds the absolute path of the copy.
      assertEquals(copy.getAbsolutePath(), context.get().getDocument().getProperty("snare"));
      // The kick is not collected because its box was unticked, so its property and the missing
      // copy both show it left alone.
      assertEquals(external.toString(), context.get().getDocument().getProperty("kick"));
      assertFalse(new File(copy.getParentFile(), "kick.wav").exists());
      assertTrue(projectFile.isFile());
      for(final String sample : List.of("hat.wav", "ride.wav"))
      {
         final File collected = new File(copy.getParentFile(), sample);
         // Each pad sample is copied, and the saved project text names the copy's absolute path.
         assertTrue(collected.isFile() && Files.readString(projectFile.toPath()).contains(collected.getAbsolutePath()));
      }
   }

   @Test
   void theLoopFileOfASamplerSlicedFromItIsCollectedAndTheSamplerPlaysTheCopysEntry() throws Exception
   {
      final File loop = slicedLoop();
      final File projectFile = dir.resolve("Songs/Loop.drarovan-project").toFile();
      answerFileDialogs(loop.getPath());
      final AtomicReference<PanelContext> context = new AtomicReference<>();
      app.syncExec(() -> {
         context.set(app.newProject("Loop"));
         context.get().getDocument().setFile(projectFile);
         assertTrue(app.invokeAction("add_instrument_track") && app.invokeAction("add_files_to_track"));
      });
      // Runs in its own syncExec, after the files have been added. It makes the track read below
      // as child 1.
      app.syncExec(() -> assertTrue(app.invokeAction("slice_to_sampler")));
      final AppControllerTestSupport.Result saved = new AppControllerTestSupport.Result();
      app.syncExec(() -> AppActions.getInstance().collectAndSave(context.get(), true, false, null, saved));
      // The test goes on only after get() returns on the completion result.
      saved.get();

      final ProjectTrack sliced = (ProjectTrack) ((Project) context.get().getDocument()).getRootTrackGroup()
         .children().get(1);
      // The sampler's first sample must be a DataStream for loop.aif inside the copied
      // break.drloop in the collected folder.
      assertEquals(new DataStream(new File(projectFile.getParentFile(), AppActions.COLLECTED_FOLDER + "/break.drloop"),
         "loop.aif"), ((SampleInstrumentDevice) sliced.getDeviceChain().devices().getFirst()).getSamples().getFirst());
   }

   @Test
   void aSliceMadeInTheEditorIsKeptWhenTheLoopIsCollected() throws Exception
   {
      answerFileDialogs(slicedLoop().getPath());
      final AtomicReference<PanelContext> context = new AtomicReference<>();
      app.syncExec(() -> {
         context.set(app.newProject("Loop"));
         context.get().getDocument().setFile(dir.resolve("Songs/Loop.drarovan-project").toFile());
         assertTrue(app.invokeAction("add_instrument_track") && app.invokeAction("add_files_to_track"));
      });
      final AtomicReference<SampleInstrumentDevice> device = new AtomicReference<>();
      app.syncExec(() -> {
         assertTrue(app.invokeAction("slice_editor"));
         // With the slice editor open, the cursor position is the sampler being edited.
         device.set((SampleInstrumentDevice) context.get().getDocument().getCursor().getPosition());
         final AbstractTopLevelWindow window = app.getActiveWindow();
         final SampleSliceEditor editor = findWidget(window, SampleSliceEditor.class);
         // A press at the editor's horizontal middle, 4 pixels below its top edge.
         SliceEditorTest.press(window, editor.getPositionInWindow().getX() + editor.getWidth() / 2,
            editor.getPositionInWindow().getY() + 4, 2, 0);                // a slice in the middle
      });
      final AppControllerTestSupport.Result saved = new AppControllerTestSupport.Result();
      app.syncExec(() -> AppActions.getInstance().collectAndSave(context.get(), true, false, null, saved));
      saved.get();

      // After collecting, the sampler's files point into the collected folder.
      assertTrue(SampleInstrumentDevice.FILES.getValue(device.get()).toString().contains(AppActions.COLLECTED_FOLDER));
      // The slice made by the press must still be counted among the resource's 2 slices after
      // collecting.
      assertEquals(2, ((SlicedSampleResource2) device.get().getResource()).getSliceCount());
   }
}
