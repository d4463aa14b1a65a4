/*
 * Writes small SFZ texts into a temporary folder, loads them with SecondaryMultisampleReader and
 * inspects the MultisampleData that comes back. One test traces a kit with one group and two
 * regions into zones and a named group. It checks key names turned into numbers, group settings
 * inherited by regions, looping and round robin. The other shows that text without regions, or
 * with an unreadable key, fails with IOException.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Importing an SFZ multisample (the second multisample format) into zones and groups. */
class SfzImportTest
{
   @TempDir
   Path dir;

   @Test
   void regionsBecomeZonesAndGroupsBecomeGroups() throws Exception
   {
      // kick.wav is written beside the SFZ because the region names it by a relative path, and the
      // last path assert expects it to resolve against the SFZ's folder.
      Files.write(dir.resolve("kick.wav"), new byte[] {1, 2, 3});
      final File sfz = write("kit.sfz", """
         // a drum kit
         <control> default_path=
         <group> group_label=Kicks hivel=100
         <region> sample=kick.wav lokey=c4 hikey=d#4 pitch_keycenter=60 loop_mode=loop_continuous loop_end=50
         <region> sample=kick.wav key=40 seq_length=2
         """);

      final MultisampleData multisample = SecondaryMultisampleReader.load(sfz);

      // The title is the file name without its .sfz extension.
      assertEquals("kit", multisample.getMetadata().getTitle());
      assertEquals(2, multisample.getFiles().size());
      assertEquals("Kicks", ((NamedResource) multisample.getSlices().get(0)).getName());
      final SampleEntry first = (SampleEntry) multisample.getFiles().get(0);
      // lokey=c4 is expected as 60 and hikey=d#4 as 63, three semitones higher.
      assertEquals(60, first.getLowKey());
      assertEquals(63, first.getHighKey());
      // hivel=100 is set on the group header, so the region under it inherits it.
      assertEquals(100, first.getVelocityHigh());
      assertEquals(LoopMode2.LOOP, first.getLoopMode());
      assertEquals(0, first.getGroup());
      assertEquals(dir.resolve("kick.wav").toFile().getAbsoluteFile(), first.getFile().getFile().getAbsoluteFile());
      final SampleEntry second = (SampleEntry) multisample.getFiles().get(1);
      // key=40 sets both ends of the key range and the root key, and seq_length=2 turns the zone
      // to round robin.
      assertEquals(40, second.getLowKey());
      assertEquals(40, second.getRootKey());
      assertEquals(ZoneLogic.ROUND_ROBIN, second.getZoneLogic());
   }

   @Test
   void aFileWithoutRegionsIsAnError() throws Exception
   {
      // "just text" has no region header at all, and lokey=zz is neither a note name nor a number.
      assertThrows(IOException.class, () -> SecondaryMultisampleReader.load(write("empty.sfz", "just text")));
      assertThrows(IOException.class,
         () -> SecondaryMultisampleReader.load(write("bad.sfz", "<region> sample=a.wav lokey=zz")));
   }

   private File write(final String name, final String text) throws IOException
   {
      return Files.writeString(dir.resolve(name), text).toFile();
   }
}
