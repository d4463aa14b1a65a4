/*
 * Holds the exit code and the captured standard output and error text of one finished process; all
 * three are set once by the constructor and returned as given.
 */
package com.drarovan.base.io;

/**
 * The outcome of an external process run by {@link ProcessRunner}.
 */
public final class ProcessResult
{
   public ProcessResult(final int exitCode, final String stdout, final String stderr)
   {
      this.exitCode = exitCode;
      this.stdout = stdout;
      this.stderr = stderr;
   }

   public int getExitCode()
   {
      return exitCode;
   }

   public String getStdout()
   {
      return stdout;
   }

   public String getStderr()
   {
      return stderr;
   }

   private final int exitCode;
   private final String stdout;
   private final String stderr;
}
