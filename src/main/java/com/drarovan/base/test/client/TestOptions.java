package com.drarovan.base.test.client;

import java.util.Iterator;
import java.util.List;

/**
 * The settings of a test run: which tests ({@code --tests}: "all", or paths or path prefixes separated by ','),
 * how many applications run them side by side ({@code --parallel}), the seconds allowed to start one and to run a
 * test ({@code --startup-timeout}, {@code --timeout}), how often a crashed or hung test is tried again
 * ({@code --retries}), where the results go and which earlier results they are compared with ({@code --results},
 * {@code --baseline}).
 */
public class TestOptions
{
   public void parseArguments(final List<String> arguments, final List<String> unused)
   {
      final Iterator<String> it = arguments.iterator();
      while(it.hasNext())
      {
         final String argument = it.next();
         switch(argument)
         {
            case "--tests" -> tests = value(it, argument);
            case "--parallel" -> setParallelTestCount(Integer.parseInt(value(it, argument)));
            case "--startup-timeout" -> setStartupTimeout(Double.parseDouble(value(it, argument)));
            case "--timeout" -> setTestTimeout(Double.parseDouble(value(it, argument)));
            case "--retries" -> setRetryCount(Integer.parseInt(value(it, argument)));
            case "--results" -> resultsFile = value(it, argument);
            case "--baseline" -> baselineFile = value(it, argument);
            default -> unused.add(argument);
         }
      }
   }

   private static String value(final Iterator<String> it, final String option)
   {
      if(!it.hasNext())
         throw new IllegalArgumentException(option + " needs a value");
      return it.next();
   }

   /** True when the path is one of the tests asked for. */
   public boolean selects(final String path)
   {
      if(tests == null || tests.equals("all"))
         return true;
      for(final String wanted : tests.split(","))
      {
         final String prefix = wanted.trim();
         if(!prefix.isEmpty() && (path.equals(prefix) || path.startsWith(prefix + "/")))
            return true;
      }
      return false;
   }

   public String getTests()
   {
      return tests;
   }

   public void setTests(final String tests)
   {
      this.tests = tests;
   }

   public int getParallelism()
   {
      return parallelTestCount;
   }

   public void setParallelTestCount(final int count)
   {
      if(count < 1)
         throw new IllegalArgumentException("At least one application must run the tests, not " + count);
      this.parallelTestCount = count;
   }

   public void setStartupTimeout(final double seconds)
   {
      this.startupTimeout = seconds;
   }

   public double getTestTimeout()
   {
      return testTimeout;
   }

   /** The test timeout in seconds, as text. */
   public String getTimeout()
   {
      return String.valueOf(testTimeout);
   }

   public void setTestTimeout(final double seconds)
   {
      this.testTimeout = seconds;
   }

   public int getRetryCount()
   {
      return retryCount;
   }

   public void setRetryCount(final int count)
   {
      this.retryCount = Math.max(0, count);
   }

   public String getResultsFile()
   {
      return resultsFile;
   }

   public void setResultsFile(final String path)
   {
      this.resultsFile = path;
   }

   public String getBaselineFile()
   {
      return baselineFile;
   }

   public void setBaselineFile(final String path)
   {
      this.baselineFile = path;
   }

   private String tests = "all";
   private int parallelTestCount = 1;
   private double startupTimeout = 120.0;
   private double testTimeout;
   private int retryCount;
   private String resultsFile;
   private String baselineFile;
}
