/*
 * Runs a ConverterClient against converter files in a temporary folder. It loads a converter,
 * converts a preset file and parameter values, and checks the IOException each call gives when the
 * converter file is missing. Each client is closed by try-with-resources.
 */
package com.drarovan.flt.document.core.master.device.conversion;

import com.drarovan.flt.library.metadata.master.ConverterMetadata;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

/** The converter client talks its binary protocol to the stand-in converter host over loopback. */
class ConverterClientTest {
   @TempDir
   Path dir;

   private ConverterMetadata metadata(final String converterFile) {
      // The metadata names the temporary folder, the converter path resolved inside that folder,
      // and a fixed converter id.
      return new ConverterMetadata(dir.toFile(), dir.resolve(converterFile).toString(), "test.converter");
   }

   @Test
   void convertsPresetAndParameterValues() throws IOException {
      // The converter file has to exist for loadConverter to succeed, as the missing.bin case
      // shows.
      Files.writeString(dir.resolve("conv.bin"), "converter");
      final Path source = dir.resolve("in.fxp");
      Files.write(source, new byte[] { 1, 2, 3, 4 });
      final File target = dir.resolve("out.preset").toFile();

      try (ConverterClient client = new ConverterClient(metadata("conv.bin"))) {
         client.loadConverter();
         client.convertPreset(source.toString(), target.getPath());
         assertArrayEquals(new byte[] { 1, 2, 3, 4 }, Files.readAllBytes(target.toPath()));

         // An in-range value comes back unchanged with its index, 3.0 comes back as 1.0, NaN gives
         // null, and mapping 0.5 for index 3 returns 0.5.
         assertEquals(new ConvertedParameter(7, 0.25), client.convertParameterValue(7, 0.25));
         assertEquals(new ConvertedParameter(7, 1.0), client.convertParameterValue(7, 3.0));
         assertNull(client.convertParameterValue(7, Double.NaN));
         assertEquals(0.5, client.mapParameterRange(3, 0.5));
      }
   }

   @Test
   void reportsConverterErrors() throws IOException {
      try (ConverterClient client = new ConverterClient(metadata("missing.bin"))) {
         final IOException loadError = assertThrows(IOException.class, client::loadConverter);
         // The message is "Converter not found: " followed by the full resolved path.
         assertEquals("Converter not found: " + dir.resolve("missing.bin"), loadError.getMessage());
         // After the failed load, conversions on the same client also throw IOException.
         assertThrows(IOException.class, () -> client.convertPreset("a", "b"));
         assertThrows(IOException.class, () -> client.convertParameterValue(1, 0.5));
      }
   }
}
