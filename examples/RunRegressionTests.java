import java.util.Arrays;

import unnamed.RegressionTestRunner;

/**
 * Runs the program's own in-app tests from the build, through the test client, and compares their results with the
 * last results of the branch: {@code RunRegressionTests BRANCH BUILD [--tests Engine,Controllers] [other options]}.
 * BUILD (a version, e.g. 1.0.1) names the results file; the options are those of TestOptions, the rest goes to the
 * test bots' command line (e.g. -DtestDataDir=DIR).
 */
public class RunRegressionTests
{
   public static void main(final String[] args)
   {
      // Needs at least two arguments, the branch then the build; with exactly two, no further
      // options are passed on.
      RegressionTestRunner.runTests(args[0], args[1], Arrays.copyOfRange(args, 2, args.length));
   }
}
