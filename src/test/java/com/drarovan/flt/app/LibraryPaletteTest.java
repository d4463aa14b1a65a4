package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.drarovan.flt.library.metadata.master.PresetLocation;

import unnamed.ChildWindow;
import unnamed.PaletteWindow;
import unnamed.PresetLocationKind;
import unnamed.SettingLabel;

/**
 * The library palette lists the library's files with their metadata, and follows a file added and one removed; the
 * library's folder and the kinds of file it lists are registered as preset locations and preset file types.
 */
class LibraryPaletteTest extends AppTestBase
{
   /** The library holds a file when the program starts. */
   @Override
   @BeforeEach
   protected void start()
   {
      // The library file is made before super.start(), since registration at start is what is
      // tested.
      try
      {
         java.nio.file.Files.createDirectories(dir.resolve("data/Library"));
         aiff("kick");
      }
      catch (final Exception e)
      {
         // start may throw no checked exception, so a failure to make the file is wrapped.
         throw new IllegalStateException(e);
      }
      super.start();
   }

   @Test
   void thePaletteListsTheLibrarysFilesAndFollowsThem() throws Exception
   {
      app.syncExec(() -> {
         app.newProject("Browse");
         assertTrue(app.invokeAction("library_palette"));
      });
      final File library = dir.resolve("data/Library").toFile();
      // 441 frames at 44100 Hz are 0.010 s; the first row is the library's own.
      await(rows -> rows.equals(List.of("Library", "kick.aif: AIFF audio, 1 ch, 44100 Hz, 0.010 s")));
      aiff("snare with a name long enough to need a palette wider than it is at first");
      // Three rows: the library's, kick's and the new snare's.
      await(rows -> rows.size() == 3 && rows.get(2).startsWith("snare with a name long enough"));
      // the palette grows to show the longer row whole
      app.syncExec(() -> {
         final PaletteWindow palette = findWidget(app.getActiveWindow(), PaletteWindow.class);
         final SettingLabel row = findWidgets(palette, SettingLabel.class).getLast();
         // The row's right edge lies inside the palette.
         assertTrue(row.getPositionInWindow().getX() + row.preferredSize().getWidth() <= palette.getWidth());
         // a row that came while the palette was open is as high as its text
         assertTrue(row.getHeight() >= row.preferredSize().getHeight());
      });
      assertTrue(new File(library, "kick.aif").delete());
      // With kick deleted, the snare's row follows the library's.
      await(rows -> rows.size() == 2 && rows.get(1).startsWith("snare with"));
   }

   @Test
   void theLibrarysPresetKindsAreRegisteredAtStart()
   {
      final File library = dir.resolve("data/Library").toFile();
      final PresetLocation location = app.getLibrary().getPresetLocations().get(0);
      // The library holds only kick.aif, so the location's size is that file's length.
      assertEquals(List.of("Library", PresetLocationKind.FILE, library.getPath(), new File(library, "kick.aif").length()),
         List.of(location.getName(), location.getKind(), location.getDescription(), location.getSize()));
      assertTrue(app.getLibrary().getPresetFileTypes().stream().anyMatch(type -> type.matches("kick.aif")));
   }

   /** An AIFF file of 441 frames in the library (a kind of file the library lists). */
   private void aiff(final String name) throws Exception
   {
      final File wav = wav(dir, name + ".wav");
      // The WAV is written outside the library folder, so only the AIFF copy is listed.
      AudioSystem.write(AudioSystem.getAudioInputStream(wav), AudioFileFormat.Type.AIFF,
         dir.resolve("data/Library/" + name + ".aif").toFile());
   }

   /** Waits (the library settles changes for 3 s) until the palette's rows are as the test says. */
   private void await(final Predicate<List<String>> expected) throws InterruptedException
   {
      final List<String> rows = new ArrayList<>();
      // 100 tries of 100 ms give 10 s, more than the library's 3 s of settling.
      for (int i = 0; i < 100; i++)
      {
         rows.clear();
         app.syncExec(() -> collect(findWidget(app.getActiveWindow(), PaletteWindow.class), rows));
         if (expected.test(rows))
            return;
         Thread.sleep(100);
      }
      // This fails and shows the last rows seen.
      assertEquals("the rows expected", String.valueOf(rows));
   }

   private static void collect(final ChildWindow node, final List<String> rows)
   {
      // Only setting labels are rows, taken depth-first in the children's order.
      if (node instanceof final SettingLabel label)
         rows.add(label.getText());
      for (final ChildWindow child : node.getChildren())
         collect(child, rows);
   }
}
