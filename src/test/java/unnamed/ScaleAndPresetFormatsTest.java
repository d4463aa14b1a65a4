/*
 * Reads library files through their formats. Scala scale text is parsed into metadata, checked
 * against bad note counts, and turned into a resource that holds the given memory block and
 * reports a scale resource id. The vst2 helper builds a preset file in memory, and the tests parse
 * it to list its presets, then cut or corrupt it to see when it is refused. The write helper puts
 * each text file into the JUnit temporary directory.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.drarovan.base.platform.NativeMemoryBlock;
import com.drarovan.flt.device.DeviceResourceId;
import com.drarovan.flt.library.metadata.master.ScalaScaleMetadata;
import com.drarovan.flt.packaging.core.PackageId;

/** Library files read from memory blocks: Scala scales and VST2 preset files. */
class ScaleAndPresetFormatsTest
{
   @TempDir
   Path dir;

   private File write(final String name, final String text) throws IOException
   {
      final File file = dir.resolve(name).toFile();
      // ISO-8859-1 writes each character as one byte, so the scale text reaches the format as
      // typed.
      Files.writeString(file.toPath(), text, StandardCharsets.ISO_8859_1);
      return file;
   }

   @Test
   void aScalaScaleIsReadAndBecomesAScaleResourceOverItsData() throws Exception
   {
      // Worked scale: lines starting with ! are comments, then come the description, the count 3
      // and three pitches; 9/8 is 1200 * log2(9/8), about 203.91 cents, and the last pitch 2 is
      // the ratio 2/1, 1200 cents, used as the period.
      final File file = write("just.scl", "! just.scl\nJust major\n 3\n!\n9/8\n386.314 cents\n2\n");
      final ScalaScaleFormat format = ScalaScaleFormat.getInstance();
      // The format is registered under the name scala-scale and looked up as the same instance.
      assertSame(format, ResourceFormat.forName("scala-scale"));

      final ScalaScaleMetadata scale = (ScalaScaleMetadata) format.getMetadata(CursorData.forFile(file));
      assertEquals("Just major", scale.getDescription());
      assertEquals(3, scale.getNoteCount());
      assertEquals(203.91, scale.getCents()[0], 0.01);
      assertEquals(1200.0, scale.getPeriodCents(), 1e-9);

      final NativeMemoryBlock block = NativeMemoryBlock.of(Files.readAllBytes(file.toPath()));
      // The resource keeps the very block it was given, as assertSame checks below.
      final ScalaScaleInstance resource = (ScalaScaleInstance) format.createResource(new LibraryResourceContext(file), block);
      assertSame(block, resource.getData());
      final List<Object> ids = new ArrayList<>();
      resource.collectResources(ids::add);
      // The scale resource reports exactly one id, in the scales package with index 0.
      assertEquals(List.of(new DeviceResourceId(PackageId.SCALES, 0)), ids);
   }

   @Test
   void scalesWithoutNotesOrTooManyAndOtherFilesAreRefused() throws Exception
   {
      final ScalaScaleFormat format = ScalaScaleFormat.getInstance();
      // A count of 0 is refused with a message about the note count.
      final IOException empty = assertThrows(IOException.class,
         () -> format.getMetadata(CursorData.forFile(write("empty.scl", "Nothing\n0\n"))));
      assertTrue(empty.getMessage().contains("note count"), empty.getMessage());

      // A count of 129 with 129 listed pitches of i * 9.0 cents each is also refused.
      final StringBuilder many = new StringBuilder("Many\n129\n");
      for (int i = 1; i <= 129; i++)
         many.append(i * 9.0).append('\n');
      assertThrows(IOException.class, () -> format.getMetadata(CursorData.forFile(write("many.scl", many.toString()))));

      // Here the count 2 promises two pitches but only one follows, and the refusal comes as
      // ResourceReadException.
      assertThrows(ResourceReadException.class,
         () -> format.getMetadata(CursorData.forFile(write("broken.scl", "Broken\n2\n100.0\n"))));
   }

   /** A VST2 preset file: code, version, the plug-in's id, then the presets (id and name each). */
   private static byte[] vst2(final int pluginId, final String... idsAndNames) throws IOException
   {
      // DataOutputStream writes each int as four big-endian bytes; the preset count is half the
      // strings because they come in id and name pairs.
      final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      final DataOutputStream out = new DataOutputStream(bytes);
      out.writeInt(Vst2PresetFormat.getInstance().getCode().intValue());
      out.writeInt(Vst2PresetFormat.getInstance().getVersion());
      out.writeInt(pluginId);
      out.writeInt(idsAndNames.length / 2);
      for (final String text : idsAndNames)
      {
         // Each string is stored as its UTF-8 byte length and then the bytes, so Bässe takes more
         // bytes than characters.
         final byte[] utf8 = text.getBytes(StandardCharsets.UTF_8);
         out.writeInt(utf8.length);
         out.write(utf8);
      }
      return bytes.toByteArray();
   }

   @Test
   void aVst2PresetFileListsItsPresetsForItsPlugin() throws Exception
   {
      final File file = dir.resolve("bank.vst2p").toFile();
      final PresetFileSource source = () -> file;
      final PresetFileFormat format = Vst2PresetFormat.getInstance();
      // The format is also found by its four-character code built from the characters v, s, 2 and
      // p.
      assertSame(format, PresetFileFormat.forCode(FourCharCode.fromChars('v', 's', '2', 'p')));

      // The plug-in id given to the helper is expected back unchanged on each entry, as
      // getPluginId shows below.
      final ParsedPreset preset = format.parsePreset(source, NativeMemoryBlock.of(vst2(0x4d617373, "p1", "Warm Pad", "p2", "Bässe")));
      final List<PresetEntry> entries = preset.getEntries(new PresetLoadContext(format, source));
      assertEquals(List.of("p1", "p2"), entries.stream().map(PresetEntry::getId).toList());
      assertEquals(List.of("Warm Pad", "Bässe"), entries.stream().map(PresetEntry::getName).toList());
      final Vst2PresetEntry first = (Vst2PresetEntry) entries.getFirst();
      assertEquals(0x4d617373, first.getPluginId());
      // Entries keep the very source they were parsed from.
      assertSame(source, first.getFile());
      assertEquals(PluginFormat.VST2, first.getPluginFormat());
   }

   @Test
   void aTruncatedOrCorruptVst2PresetFileIsRefusedWhenItsPresetsAreAskedFor() throws Exception
   {
      final File file = dir.resolve("bad.vst2p").toFile();
      final PresetFileSource source = () -> file;
      final Vst2PresetFormat format = Vst2PresetFormat.getInstance();
      final byte[] whole = vst2(7, "p1", "Lead");

      // With the last two bytes dropped, parsePreset still returns a file, only marked invalid;
      // the error comes when entries are asked for and names the file's path.
      final BinaryPresetFile truncated =
         (BinaryPresetFile) format.parsePreset(source, NativeMemoryBlock.of(Arrays.copyOf(whole, whole.length - 2)));
      assertFalse(truncated.isValid());
      final IOException cut = assertThrows(IOException.class,
         () -> truncated.getEntries(new PresetLoadContext(format, source)));
      assertTrue(cut.getMessage().contains(file.getPath()), cut.getMessage());

      final byte[] badLength = whole.clone();
      // Byte 16 is the first byte of the first string's length, after the four header ints at
      // bytes 0 to 15; setting it to 0x7f makes that length far larger than the data.
      badLength[16] = 0x7f;
      final ParsedPreset corrupt = format.parsePreset(source, NativeMemoryBlock.of(badLength));
      assertThrows(IOException.class, () -> corrupt.getEntries(new PresetLoadContext(format, source)));

      // Ten bytes end inside the plug-in id at bytes 8 to 11, so reading runs out of data and
      // EOFException is expected.
      final ParsedPreset headerOnly = format.parsePreset(source, NativeMemoryBlock.of(Arrays.copyOf(whole, 10)));
      assertThrows(EOFException.class, () -> headerOnly.getEntries(new PresetLoadContext(format, source)));
   }
}
