/*
 * Runs the regression test suite and exits the JVM with 0 on success or 1 otherwise. runTests
 * builds the options and a launcher, then execute calls saveResults before the inherited run.
 * saveResults picks where this build's results are kept and which earlier results file serves as
 * the baseline. onResultsFile copies the finished results to the kept location when the user named
 * a results file of their own. resolveFile maps relative paths onto the directory in
 * BWTEST_OUTPUT.
 */
package unnamed;

import com.drarovan.base.test.client.ResultFileFormat;
import com.drarovan.base.test.client.TestOptions;
import com.drarovan.base.test.client.TestRunner;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RegressionTestRunner extends TestRunner {
    private final String branch;
    private final String buildName;
    /**
     * Set only when the user supplied their own results file, so onResultsFile knows to copy the
     * finished results here.
     */
    private CursorData resultsFile;

    private RegressionTestRunner(
            String branch, String buildName, TestBotLauncher launcher,
            TestOptions testConfiguration) {
        super(launcher, testConfiguration);
        this.branch = branch;
        this.buildName = buildName;
    }

    /**
     * Returns the newest file by modification time whose name ends in the default result
     * extension, or null if none match. The null check on latestFile means the first match is
     * taken even if its time is 0; on equal times the earlier-listed file wins.
     */
    private static CursorData findLatestResults(CursorData directory) {
        long latestModificationTime = 0;
        CursorData latestFile = null;
        final List<CursorData> files = directory.listFiles();
        for (CursorData file : files) {
            if (file.isFile() && file.getName().endsWith(ResultFileFormat.getDefault().getExtension())) {
                try {
                    final long time = file.lastModified();
                    if (latestFile == null || time > latestModificationTime) {
                        latestFile = file;
                        latestModificationTime = time;
                    }
                } catch (Exception ex) {
                    // files whose modification time cannot be read are skipped
                    if (!(ex instanceof IOException)) {
                        throw ex;
                    }
                }
            }
        }
        return latestFile;
    }


    /**
     * Validates the environment, builds options and a launcher, runs everything and ends the
     * process; it never returns normally.
     */
    public static void runTests(String branch, String baseline,
                                String[] arguments) {
        TestClientModule.LOG
                .info("Starting Acme Audio Suite tests for \"" + baseline + "\" on branch " + branch);
        List<String> unused = new ArrayList<String>();
        List<String> filtered = new ArrayList<String>(Arrays.asList(arguments));
        // These defaults are set before parseArguments runs on the argument copy; arguments it
        // leaves over go into unused and are passed to the launcher.
        TestOptions options = new TestOptions();
        options.setParallelTestCount(4);
        options.setStartupTimeout(20.0);
        options.setTestTimeout(300.0);
        options.setRetryCount(4);
        options.parseArguments(filtered, unused);
        final String tests = options.getTests();
        // A null test selection counts the same as "all"; only then must BWTEST_DATA name an
        // existing directory, or the process exits with status 1.
        final boolean runsAll = tests == null || tests.equals("all");
        if (runsAll) {
            final String dataProperty = "BWTEST_DATA";
            final String dataPath = System.getenv(dataProperty);
            if (dataPath == null) {
                System.err.println(dataProperty + " not defined");
                System.exit(1);
            }
            final File dataPathFile = new File(dataPath).getAbsoluteFile();
            if (!dataPathFile.isDirectory()) {
                System.err.println(dataPathFile + " does not exist");
                System.exit(1);
            }
        }
        TestBotLauncher launcher = null;
        // An installed application launches its own executable; otherwise the tests run in a debug
        // launcher given -1.
        if (Application.getInstance() instanceof InstalledApplication application) {
            final String executable = application.getExecutable().getAbsolutePath();
            TestClientModule.LOG
                    .info("Running tests using Acme Audio Suite executable "
                            + executable);
            launcher = TestBotLauncher.createLauncher(
                    executable, options.getParallelism(),
                    options.getTests(),
                    options.getTimeout(), unused
            );
        } else {
            TestClientModule.LOG.info("Running tests using IDE");
            launcher = TestBotLauncher.createDebugLauncher(
                    options.getParallelism(),
                    options.getTests(),
                    options.getTimeout(),
                    -1,
                    unused
            );
        }

        final RegressionTestRunner testRunner = new RegressionTestRunner(
                branch, baseline, launcher, options
        );
        final boolean success = testRunner.execute();
        System.exit(success ? 0 : 1);
    }

    @Override
    public boolean execute() {
        // Runs first so the results and baseline paths in options are already set when the
        // inherited run starts.
        saveResults();
        return super.execute();
    }

    private void saveResults() {
        BuildVersion version = null;
        try {
            // A build name that fails to parse leaves version null, which marks the build as
            // anonymous and skips keeping results.
            version = BuildVersion.parse(buildName);
        } catch (VersionFormatException ex) {
        }
        final CursorData baseDirectory = CursorData
                .getBaseDirectory()
                .resolve("DrarovanStudioTestResults/" + options.getTests());

        final CursorData branchDirectory = baseDirectory.resolve(branch);
        if (version != null) {
            // For branch "main" and tests "all" this is
            // DrarovanStudioTestResults/all/main/<version>.<ext> under the base directory.
            final CursorData resultsFile = branchDirectory.resolve(
                    version + "." + ResultFileFormat.getDefault().getExtension()
            );
            TestClientModule.LOG
                    .info("Test results will be saved to \"" + resultsFile + "\" for future regression analysis");
            // With no results file given, the tests write straight to the kept path; otherwise the
            // path is saved so onResultsFile can copy to it.
            if (options.getResultsFile() == null) {
                options.setResultsFile(resultsFile.getPath());
            } else {
                this.resultsFile = resultsFile;
            }
        } else {
            TestClientModule.LOG
                    .info("This is an anonymous build of Acme Audio Suite so results will not be kept for future regression analysis");
        }

        // A baseline is chosen only when none was given: the newest file in this branch's
        // directory first.
        if (branchDirectory.isDirectory() && options.getBaselineFile() == null) {
            final CursorData latestFile = findLatestResults(branchDirectory);
            if (latestFile != null) {
                options.setBaselineFile(latestFile.getPath());
            }
        }

        final CursorData releaseDirectory = baseDirectory.resolve("releases");
        // Falls back to the newest release results, since the baseline is still null only if the
        // branch search found nothing.
        if (releaseDirectory.isDirectory() && options.getBaselineFile() == null) {
            final CursorData latestFile = findLatestResults(releaseDirectory);
            if (latestFile != null) {
                options.setBaselineFile(latestFile.getPath());
            }
        }
    }

    @Override
    protected void onResultsFile(File file) {
        super.onResultsFile(file);
        // A failed copy is logged and not rethrown, so the test run's outcome is unaffected.
        if (resultsFile != null) {
            TestClientModule.LOG
                    .info("Copying test results file to \"" + resultsFile + "\" to use for future regression analysis...");
            try {
                CursorData.fromFile(file).copyTo(resultsFile);
            } catch (IOException e) {
                TestClientModule.LOG
                        .error("Could not copy test results file " + file + " to "
                                + resultsFile.getAbsolutePath(), e);
            }
        }
    }

    @Override
    protected CursorData resolveFile(String path) {
        // Paths cannot be resolved when BWTEST_OUTPUT was unset at construction.
        if (outputDir == null) {
            return null;
        }
        return outputDir.resolve(path);
    }

    /**
     * Returns the directory named by BWTEST_OUTPUT, or null when that variable is not set.
     */
    private static CursorData outputDirectory() {
        final String name = "BWTEST_OUTPUT";
        final String path = System.getenv(name);
        assert TestClientModule.check(path != null);
        if (path == null) {
            return null;
        }
        return CursorData.fromPath(path);
    }

    private final CursorData outputDir = outputDirectory();
}
