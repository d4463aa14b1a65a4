/*
 * Reads the whole file as UTF-8 text and hands it to JsonParser.parseObject, so a file whose top
 * level is not an object fails with JSONSemanticException.
 */
package com.drarovan.base.json.parser;

import com.drarovan.base.json.scanner.JSONScannerException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Reads a JSON file whose top level is an object. */
public final class JsonFileReader
{
   private JsonFileReader()
   {
   }

   public static JsonObject read(final File file)
      throws IOException, JSONParserException, JSONScannerException, JSONSemanticException
   {
      return JsonParser.parseObject(Files.readString(file.toPath(), StandardCharsets.UTF_8));
   }
}
