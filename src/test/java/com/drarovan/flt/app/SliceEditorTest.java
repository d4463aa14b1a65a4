/*
 * Builds a zip container holding a silent 4000-frame AIFF loop, its tempo metadata and two slices
 * at frames 0 and 2000, and loads it onto an instrument track. The slice editor is then driven
 * with synthetic pointer events sent through press. Slices made, moved or removed with double
 * clicks and drags are checked in two places: the audioslices.xml of the file saved from the
 * sampler, and the sliced resource after the project is saved, closed and opened. Slicing to a
 * sampler must add a track whose sampler points at the loop's audio entry and takes the loop's
 * name. A loop with no gain must load with gain 0.
 */
package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.jupiter.api.Test;

import com.drarovan.base.io.DataStream;
import com.drarovan.flt.document.core.master.Project;
import com.drarovan.flt.document.core.master.ProjectTrack;
import com.drarovan.flt.document.core.master.TrackContainer;

import unnamed.AbstractTopLevelWindow;
import unnamed.ButtonSet;
import unnamed.ChangeEvent;
import unnamed.DragMoveEvent;
import unnamed.HoverEvent;
import unnamed.MenuCategory;
import unnamed.MenuRole;
import unnamed.MouseMovedEvent2;
import unnamed.PanelContext;
import unnamed.SampleInstrumentDevice;
import unnamed.SampleSliceEditor;
import unnamed.SlicedSampleResource2;
import unnamed.TrackKind;

/**
 * The slice editor of a sliced loop on the cursor track: a double click makes a slice, a drag moves it, a double
 * click on its marker removes it, the loop saved from the sampler lists its slices in frames, and slicing it to a sampler
 * makes a track with a sampler of its audio.
 */
class SliceEditorTest extends AppTestBase
{
   /**
    * Length of the test loop in frames at 44100 Hz; both the audio and the slice offsets use it.
    */
   private static final int FRAMES = 4000;

   @Test
   void slicesAreMadeMovedAndRemovedInTheEditorAndSavedInFrames() throws Exception
   {
      final File saved = dir.resolve("saved.drloop").toFile();
      // The loop answers add_files_to_track, and saved answers save_sample.
      answerFileDialogs(loop().getPath(), saved.getPath());
      final Project[] project = new Project[1];
      app.syncExec(() -> {
         project[0] = (Project) app.newProject("Slices").getDocument();
         project[0].createTrack(TrackKind.INSTRUMENT);
         assertTrue(app.invokeAction("add_files_to_track"));
      });
      app.syncExec(() -> {
         assertTrue(app.invokeAction("slice_editor"));
         final AbstractTopLevelWindow window = app.getActiveWindow();
         final SampleSliceEditor editor = findWidget(window, SampleSliceEditor.class);
         final double x = editor.getPositionInWindow().getX();
         final double y = editor.getPositionInWindow().getY() + 4; // the height of the slices' markers
         final double width = editor.getWidth();
         press(window, x + width * 0.75, y, 2, 0);                // a slice at 3/4
         press(window, x + width * 0.75, y, 1, -width * 0.125);   // its marker moved to 5/8
         press(window, x + width * 0.5, y, 2, 0);                 // the slice at 1/2 removed
         // The saved slices are 0 and 2500. The slice at 2000 is gone, and the new one at 3000 was
         // dragged back by width/8 to 2500.
         assertTrue(app.invokeAction("save_sample"));
         assertTrue(app.invokeAction("slice_to_sampler"));                     // a track with a sampler of the audio
         final List<TrackContainer> tracks = project[0].getRootTrackGroup().children();
         // Slicing to a sampler adds a second track after the one the loop was loaded on.
         assertEquals(2, tracks.size());
         assertInstanceOf(SampleInstrumentDevice.class, ((ChangeEvent) tracks.get(1)).getDeviceChain().devices().get(0));
      });
      app.syncExec(() -> { }); // the file chosen is written
      try (ZipFile zip = new ZipFile(saved))
      {
         // Collects every sourceOffset, in order, from the slice list of the saved container.
         final Matcher slice = Pattern.compile("sourceOffset=\"(\\d+)\"")
            .matcher(new String(zip.getInputStream(zip.getEntry("audioslices.xml")).readAllBytes()));
         final List<Integer> offsets = new ArrayList<>();
         while (slice.find())
            offsets.add(Integer.parseInt(slice.group(1)));
         // FRAMES * 5 / 8 = 2500, the position the marker was dragged to from 3/4 of the editor's
         // width.
         assertEquals(List.of(0, FRAMES * 5 / 8), offsets);
      }
   }

   @Test
   void aLoopAtNoGainLoadsAtNoGain() throws Exception
   {
      answerFileDialogs(loop().getPath());
      app.syncExec(() -> {
         app.newProject("Gain");
         assertTrue(app.invokeAction("add_instrument_track") && app.invokeAction("add_files_to_track"));
      });
      // The metainfo names no gain, so the sliced resource at the cursor has a gain of 0.0.
      app.syncExec(() -> assertEquals(0.0, ((SlicedSampleResource2) ((SampleInstrumentDevice) app.getActiveWindow()
         .getPanelContext().getDocument().getCursor().getPosition()).getResource()).getGain()));
   }

   @Test
   void theSamplerSlicedFromALoopPlaysTheLoopsAudioInTheProjectSavedAndOpened() throws Exception
   {
      final File loop = loop();
      answerFileDialogs(loop.getPath());
      // Carries the new project's context out of the lambda so it can be saved later.
      final AtomicReference<PanelContext> created = new AtomicReference<>();
      app.syncExec(() -> {
         created.set(app.newProject("Sliced"));
         assertTrue(app.invokeAction("add_instrument_track") && app.invokeAction("add_files_to_track"));
      });
      app.syncExec(() -> assertTrue(app.invokeAction("slice_to_sampler")));

      // The project is saved, closed and opened again. Index 1 is the track that slice_to_sampler
      // added after the loop's track.
      final ProjectTrack track = open(saveAndClose(created.get())).get(1);
      // The sampler's first sample must equal a stream of the loop.aif entry inside the loop
      // container.
      assertEquals(new DataStream(loop, "loop.aif"),
         ((SampleInstrumentDevice) track.getDeviceChain().devices().getFirst()).getSamples().getFirst());
      // The new track takes the container's file name without its extension.
      assertEquals("loop", track.getName());
   }

   @Test
   void aSliceMadeInTheEditorIsKeptInTheProjectSavedAndOpened() throws Exception
   {
      answerFileDialogs(loop().getPath());
      final AtomicReference<PanelContext> created = new AtomicReference<>();
      app.syncExec(() -> {
         created.set(app.newProject("Slices"));
         assertTrue(app.invokeAction("add_instrument_track") && app.invokeAction("add_files_to_track"));
      });
      app.syncExec(() -> {
         assertTrue(app.invokeAction("slice_editor"));
         final AbstractTopLevelWindow window = app.getActiveWindow();
         final SampleSliceEditor editor = findWidget(window, SampleSliceEditor.class);
         press(window, editor.getPositionInWindow().getX() + editor.getWidth() * 0.75,
            editor.getPositionInWindow().getY() + 4, 2, 0);                // a slice at 3/4
      });

      // Read from the first track of the reopened project, the one the loop was loaded on.
      final SlicedSampleResource2 sliced = (SlicedSampleResource2) ((SampleInstrumentDevice) open(
         saveAndClose(created.get())).getFirst().getDeviceChain().devices().getFirst()).getResource();
      // Three slices: the two at frames 0 and 2000 from the file, plus the one made at 3000.
      assertEquals(3, sliced.getSliceCount());
      // The third slice sits at 3000 / 44100 ≈ 0.068 s. The tolerance is FRAMES / 44100 / 600 ≈
      // 0.00015 s, about 6.7 frames.
      assertEquals(FRAMES * 0.75 / 44100, sliced.getSlice(2).getPosition(), FRAMES / 44100.0 / 600);
   }

   /** Presses the button at (x, y) of the window clicks times, moving by dx before the last release. */
   static void press(final AbstractTopLevelWindow window, final double x, final double y, final int clicks,
      final double dx)
   {
      // The first two events of each press carry this button set; the third carries
      // ButtonSet.NONE.
      final ButtonSet held = ButtonSet.of(MenuCategory.SELECTION);
      for (int click = 0; click < clicks; click++) // the windowing system counts the presses of a sequence from 0
      {
         // Only the last press moves, by dx. With clicks 2 and dx 0, both presses stay at x, which
         // gives a double click.
         final double to = click == clicks - 1 ? x + dx : x;
         // Sent at (x, y) with the press count click, so the second press of a double click
         // carries 1.
         send(window, new HoverEvent(window.getNativeWindow(), 0, MenuRole.NONE, false, held,
            MenuCategory.SELECTION, x, y, x, y, x, y, click));
         send(window, new MouseMovedEvent2(window.getNativeWindow(), 0, MenuRole.NONE, false,
            held, to, y, to, y, to, y));
         // Sent at the moved position with no buttons held, which ends this press.
         send(window, new DragMoveEvent(window.getNativeWindow(), 0, MenuRole.NONE, false,
            ButtonSet.NONE, MenuCategory.SELECTION, to, y, to, y, to, y, click));
      }
   }

   /** A loop of silence cut into two slices, its AIFF audio and the metadata that names it, in one zip container. */
   private File loop() throws Exception
   {
      final File audio = dir.resolve("loop.aif").toFile();
      // 2 * FRAMES zero bytes: 4000 frames of 16-bit mono big-endian silence.
      AudioSystem.write(new AudioInputStream(new java.io.ByteArrayInputStream(new byte[2 * FRAMES]),
         new AudioFormat(44100f, 16, 1, true, true), FRAMES), AudioFileFormat.Type.AIFF, audio);
      final File loop = dir.resolve("loop.drloop").toFile();
      try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(loop)))
      {
         zip.setMethod(ZipOutputStream.STORED); // so that the engine reads the audio in place
         // Names loop.aif as the loop's audio file and gives a tempo of 120.
         stored(zip, "metainfo.xml", "<MetaInformation><Attribute id=\"AudioLoop:AudioFile\" value=\"loop.aif\"/>"
            + "<Attribute id=\"Media:Tempo\" value=\"120\"/></MetaInformation>");
         // Two slices of FRAMES / 2 = 2000 frames each, at offsets 0 and 2000.
         stored(zip, "audioslices.xml", "<AudioLoopSlices><AudioLoopSlice sourceOffset=\"0\" sourceLength=\""
            + FRAMES / 2 + "\"/><AudioLoopSlice sourceOffset=\"" + FRAMES / 2 + "\" sourceLength=\"" + FRAMES / 2
            + "\"/></AudioLoopSlices>");
         stored(zip, "loop.aif", Files.readAllBytes(audio.toPath()));
      }
      return loop;
   }

   private static void stored(final ZipOutputStream zip, final String name, final Object content) throws Exception
   {
      // A String is written as its bytes in the platform's default charset; any other content must
      // be a byte array.
      final byte[] bytes = content instanceof final String text ? text.getBytes() : (byte[]) content;
      final ZipEntry entry = new ZipEntry(name);
      final CRC32 crc = new CRC32();
      crc.update(bytes);
      // ZipOutputStream needs the size and CRC of a STORED entry set before putNextEntry, or it
      // throws.
      entry.setSize(bytes.length);
      entry.setCrc(crc.getValue());
      zip.putNextEntry(entry);
      // The entry is closed by the next putNextEntry or by closing the stream.
      zip.write(bytes);
   }
}
