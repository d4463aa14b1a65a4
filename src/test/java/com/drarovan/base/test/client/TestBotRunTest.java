package com.drarovan.base.test.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.TestBotLauncher;

/**
 * The program started as a test bot (as TestBotLauncher starts it: java -cp ... DrarovanStudioMain -DserverPort=...),
 * its in-app tests (the smoke tests and the first-commit MidiAutomationTests) run from the test client, and the
 * results written and compared with a baseline.
 */
class TestBotRunTest
{
   /** The test data of the in-app tests (the sample of Issue6959Test). */
   private static final String TEST_DATA =
      "-DtestDataDir=" + new File("src/test/resources/bwtest-data").getAbsolutePath();

   /**
    * Each run gets its own folder, so results and data never carry over between runs.
    */
   @TempDir
   File dir;

   @Test
   void aTestBotRunsTheInAppTestsAndTheResultsAreWritten() throws Exception
   {
      final File results = new File(dir, "results.tsv");
      final TestOptions options = new TestOptions();
      // Test names are separated by commas. Each one names either a whole group or one test class
      // within a group.
      options.parseArguments(List.of("--tests", "Smoke,Engine/MidiAutomationTests,Unreliable/ArrangerBounceTests,"
         + "Unreliable/ArrangerAudioRecordingTests,Issues/AliasClipResizeTest,Issues/Issue6959Test",
         "--timeout", "60", "--results", results.getPath()), new java.util.ArrayList<>());
      // dataDir points into the temporary folder, so the started program keeps its data apart from
      // other runs.
      final TestBotLauncher launcher = TestBotLauncher.createDebugLauncher(1, options.getTests(), options.getTimeout(),
         -1, List.of("-DdataDir=" + new File(dir, "data").getAbsolutePath(), TEST_DATA));
      final TestRunner runner = new TestRunner(launcher, options);

      // execute returns false as soon as any selected test fails.
      assertFalse(runner.execute(), "a test of Smoke fails on purpose, so the run reports failures");

      final Map<String, TestState> states = ResultFileFormat.getDefault().read(results);
      assertEquals(TestState.PASSED, states.get("Smoke/SmokeTests/newProjectIsOpen"));
      assertEquals(TestState.PASSED, states.get("Smoke/SmokeTests/aFailedCheckFailsTheTest"));
      assertEquals(TestState.FAILED, states.get("Smoke/SmokeTests/anExceptionFailsTheTest"));
      // The first-commit tests of MIDI automation lanes, on tracks of a new project of the started program.
      assertEquals(TestState.PASSED, states.get("Engine/MidiAutomationTests/testCreateLaneAndDelete"));
      assertEquals(TestState.PASSED, states.get("Engine/MidiAutomationTests/testCreateLaneAndDuplicateTrack"));
      // The first-commit tests of the arranger: bounces rendered by the engine, recorded takes, aliased clips resized,
      // onsets deleted by hand kept when detection runs again.
      assertEquals(12, states.entrySet().stream().filter(e -> e.getKey().matches("(Unreliable|Issues)/.*"))
         .filter(e -> e.getValue() == TestState.PASSED).count(), states.toString());

      // Against a baseline in which the failing test failed too, nothing regressed.
      options.setBaselineFile(results.getPath());
      // The second run writes to a new file and compares against the first run's file. So true
      // here means nothing regressed, even though a test still fails.
      options.setResultsFile(new File(dir, "second.tsv").getPath());
      assertTrue(new TestRunner(TestBotLauncher.createDebugLauncher(1, options.getTests(), options.getTimeout(), -1,
         List.of("-DdataDir=" + new File(dir, "data2").getAbsolutePath(), TEST_DATA)), options).execute());
   }
}
