/*
 * Tests three things: the parsing of test-run options, copying a results file into nested folders
 * through CursorData, and the parsing and ordering of BuildVersion strings.
 */
package com.drarovan.base.test.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.BuildVersion;
import unnamed.CursorData;
import unnamed.VersionFormatException;

/** The options of a test run and the build versions its results are kept under. */
class TestOptionsTest
{
   @Test
   void optionsAreTakenAndTheRestLeft()
   {
      final TestOptions options = new TestOptions();
      final List<String> unused = new ArrayList<>();
      // Options that parseArguments knows are consumed along with their values; any other
      // argument, here --keep, is added to the list passed in.
      options.parseArguments(List.of("--tests", "Smoke,Issues/AliasClipResizeTest", "--parallel", "2", "--retries",
         "1", "--keep"), unused);
      assertEquals(List.of("--keep"), unused);
      assertEquals("all", new TestOptions().getTests(), "without --tests the results go under the folder all");
      assertEquals(2, options.getParallelism());
      assertEquals(1, options.getRetryCount());
      // A --tests entry selects paths under it by whole segments, so Smoke selects Smoke paths but
      // not SmokeX ones, and Issues/AliasClipResizeTest does not select other Issues tests.
      assertTrue(options.selects("Smoke/SmokeTests/newProjectIsOpen"));
      assertTrue(options.selects("Issues/AliasClipResizeTest/resizingEndOfAliasLeavesSharedContentAlone"));
      assertFalse(options.selects("Issues/Issue6959Test/x"));
      assertFalse(options.selects("SmokeX/y"));
      // --tests with no value and a parallel count of 0 are both rejected.
      assertThrows(IllegalArgumentException.class, () -> options.parseArguments(List.of("--tests"), unused));
      assertThrows(IllegalArgumentException.class, () -> options.setParallelTestCount(0));
   }

   @Test
   void resultsAreCopiedIntoTheFolderOfANewBranch(@TempDir final File dir) throws Exception
   {
      final File results = new File(dir, "r.tsv");
      Files.writeString(results.toPath(), "Engine/A/b\tPASSED\t1.0\t\n");
      final CursorData copy = CursorData.fromFile(dir).resolve("DrarovanStudioTestResults/all/feature/2.0.0.tsv");
      // The target's folders do not exist yet, so copyTo has to create them for the contents to
      // match.
      CursorData.fromFile(results).copyTo(copy);
      assertEquals(Files.readString(results.toPath()), Files.readString(copy.toPath()));
   }

   @Test
   void buildVersionsAreParsedAndOrdered() throws Exception
   {
      assertEquals("6.1.2", BuildVersion.parse("6.1.2").toString());
      // A beta sorts before its release, and parts compare as numbers, so 6.10 comes after 6.9.
      assertTrue(BuildVersion.parse("6.1-beta2").compareTo(BuildVersion.parse("6.1")) < 0);
      assertTrue(BuildVersion.parse("6.10").compareTo(BuildVersion.parse("6.9")) > 0);
      // Text that is not a version at all and a version with an empty part both throw
      // VersionFormatException.
      assertThrows(VersionFormatException.class, () -> BuildVersion.parse("anonymous build"));
      assertThrows(VersionFormatException.class, () -> BuildVersion.parse("6..1"));
   }
}
