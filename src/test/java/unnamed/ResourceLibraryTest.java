/*
 * Checks a decoder for packed text and two kinds of resource library. The decoder chains byte
 * transforms to encode text, recognises packed bytes, and refuses bytes it cannot unpack. A
 * directory library and a zip archive library then read files by relative path, giving null or 0
 * for entries they lack, and the path type refuses a path that climbs out with two dots.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Resource libraries (a directory or a packed archive) and packed text, as the shader sources are shipped. */
class ResourceLibraryTest
{
   @Test
   void packedTextIsUnpackedAndPlainTextIsRecognised() throws IOException
   {
      // Three transforms are combined; the test needs only that encode and decode undo each other
      // and that plain text is told apart from packed bytes.
      final EncodedTextDecoder decoder = new EncodedTextDecoder(new ByteTransform[] {ByteTransforms.createDefault(),
         new KeyedByteTransform(new byte[] {7, 1, 2}, 0), new KeyedByteTransform(new byte[] {9}, 5)}, 2);
      final String source = "half4 main(float2 p) { return half4(1); }";
      final byte[] packed = decoder.encode(source);
      assertTrue(decoder.isEncoded(packed));
      assertEquals(source, decoder.decode(packed));
      assertFalse(decoder.isEncoded(source.getBytes(StandardCharsets.UTF_8)));
      // A short hand-made header followed by a few bytes is refused with IOException rather than
      // decoded.
      assertThrows(IOException.class, () -> decoder.decode(new byte[] {'D', 'R', 'V', 'E', 2, 1, 2, 3}));
   }

   @Test
   void directoryAndArchiveLibrariesReadByPath(@TempDir final Path dir) throws IOException
   {
      final File library = dir.resolve("sksl").toFile();
      Files.createDirectories(library.toPath().resolve("effects"));
      Files.writeString(library.toPath().resolve("effects/blur.sksl"), "blur");
      final AudioInfo directory = CursorData.forDirectory(library).asResourceLibrary();
      assertArrayEquals("blur".getBytes(StandardCharsets.UTF_8), directory.readBytes(ResourcePath.of("effects/blur.sksl")));
      // A path with no file behind it gives null instead of throwing.
      assertNull(directory.readBytes(ResourcePath.of("effects/none.sksl")));
      assertThrows(IllegalArgumentException.class, () -> ResourcePath.of("../secret"));

      final File packed = dir.resolve("packed").toFile();
      // The archive is written under the base name plus -library while load gets the base name, so
      // the loader is expected to add that suffix.
      try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(packed.getPath() + "-library")))
      {
         zip.putNextEntry(new ZipEntry("effects/glow.sksl"));
         zip.write("glow".getBytes(StandardCharsets.UTF_8));
         zip.closeEntry();
      }
      final AudioInfo archive = ArchiveLibraryLoader.load(packed);
      assertEquals("glow", new String(archive.readBytes(ResourcePath.of("effects/glow.sksl")), StandardCharsets.UTF_8));
      assertTrue(archive.getLastModified(ResourcePath.of("effects/glow.sksl")) > 0);
      // A path present only in the directory library has no entry in the archive, so its
      // last-modified time is 0.
      assertEquals(0, archive.getLastModified(ResourcePath.of("effects/blur.sksl")));
      assertThrows(IOException.class, () -> ArchiveLibraryLoader.load(dir.resolve("missing").toFile()));
   }
}
