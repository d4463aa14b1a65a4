package com.drarovan.base.test.client;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.TestMessage;

/**
 * How the results of a test run are written: one line a test, with its path, state, duration in seconds and the
 * error that failed it, separated by tabs.
 */
public enum ResultFileFormat
{
   TSV("tsv");

   ResultFileFormat(final String extension)
   {
      this.extension = extension;
   }

   public static ResultFileFormat getDefault()
   {
      return TSV;
   }

   public String getExtension()
   {
      return extension;
   }

   public void write(final File file, final List<TestRun> results) throws IOException
   {
      final List<String> lines = new ArrayList<>(results.size());
      for(final TestRun run : results)
      {
         final TestMessage error = run.error();
         final String reason = run.hasTimeout() ? run.timeout().text() : error != null ? error.text() : "";
         lines.add(run.path() + "\t" + run.state() + "\t" + run.duration() + "\t" + clean(reason));
      }
      final File parent = file.getAbsoluteFile().getParentFile();
      if(parent != null)
         Files.createDirectories(parent.toPath());
      Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
   }

   /** The states of the tests in a results file, by path. */
   public Map<String, TestState> read(final File file) throws IOException
   {
      final Map<String, TestState> states = new LinkedHashMap<>();
      for(final String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8))
      {
         final String[] fields = line.split("\t", -1);
         if(fields.length < 2)
            throw new IOException("Not a results line in " + file + ": " + line);
         states.put(fields[0], TestState.valueOf(fields[1]));
      }
      return states;
   }

   private static String clean(final String text)
   {
      return text.replace('\t', ' ').replace('\n', ' ').replace('\r', ' ');
   }

   private final String extension;
}
