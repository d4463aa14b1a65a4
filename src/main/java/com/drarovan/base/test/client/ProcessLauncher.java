/*
 * Launches numbered application instances and returns a client for each. start reserves the next
 * instance number, launch fills the placeholders and builds the command and a runner, and cleanup
 * ends every process launched so far. The launched list and the instance counter are shared under
 * that list's lock.
 */
package com.drarovan.base.test.client;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.TaskContext;

/**
 * Starts applications to run tests in, from a command line with placeholders: {@code {port}} (the test server
 * port of the instance: the base port plus its number) and {@code {test-bot}} (its number); subclasses add more.
 * The base port is the environment variable BWTEST_BASE_PORT, else a free loopback port found at the first start.
 */
public class ProcessLauncher extends TestRunner
{
   public static final String APP_NAME = "Drarovan Studio";

   protected ProcessLauncher(final List commandLine, final int instances, final String tests, final String timeout)
   {
      this.commandLine = new ArrayList<>((List<String>)commandLine);
      // A count of zero or less still gives one instance.
      this.instances = Math.max(1, instances);
   }

   @Override
   public boolean hasCommand()
   {
      return true;
   }

   @Override
   protected boolean isReusable()
   {
      return false;
   }

   @Override
   protected int instanceCount()
   {
      return instances;
   }

   /** Starts the next instance and connects to it. */
   @Override
   public TestClient start(final TaskContext g) throws IOException
   {
      final int instance;
      // Only the number is taken under the lock and the launch runs outside it, so parallel starts
      // get distinct numbers without waiting on each other.
      synchronized(launched)
      {
         instance = nextInstance++;
      }
      final LaunchedProcess process = launch(g, instance);
      synchronized(launched)
      {
         launched.add(process);
      }
      return process.client();
   }

   protected LaunchedProcess launch(final TaskContext context, final int procId) throws IOException
   {
      final Map<String, String> values = new HashMap<>();
      fillPlaceholders(values, procId);
      final List<String> command = new ArrayList<>(commandLine.size());
      for(String argument : commandLine)
      {
         // Each placeholder is replaced in every argument. With base port 40000 and instance 2,
         // "{port}" becomes "40002" and "{test-bot}" becomes "2".
         for(final Map.Entry<String, String> e : values.entrySet())
            argument = argument.replace("{" + e.getKey() + "}", e.getValue());
         command.add(argument);
      }
      // The port is read back from the filled map, so an override of fillPlaceholders must still
      // put "port", or parseInt throws here.
      final int port = Integer.parseInt(values.get("port"));
      final AttachOrLaunchRunner runner =
         new AttachOrLaunchRunner(command, port, APP_NAME, "test-runner " + procId, "")
         {
            @Override
            protected void configureEnvironment(final Map map)
            {
               prepareEnvironment(map, procId);
            }
         };
      try
      {
         return new LaunchedProcess(procId, port, runner, runner.start(context));
      }
      catch(IOException e)
      {
         // A failed start ends whatever the runner began before the exception is thrown on.
         runner.cleanup();
         throw e;
      }
   }

   protected void fillPlaceholders(final Map options, final int test)
   {
      options.put("port", String.valueOf(basePort() + test));
      options.put("test-bot", String.valueOf(test));
   }

   protected void prepareEnvironment(final Map environment, final int botInstance)
   {
      environment.put("DRAROVAN_TEST_BOT", String.valueOf(botInstance));
   }

   private synchronized int basePort()
   {
      // Worked out once, lazily, with -1 meaning not yet known. The method is synchronized so that
      // concurrent launches agree on one base.
      if(basePort < 0)
      {
         final String setting = System.getenv("BWTEST_BASE_PORT");
         if(setting != null)
            basePort = Integer.parseInt(setting.trim());
         else
         {
            // Port 0 makes the system choose a free port. The socket closes at once, so the port
            // is only known to be free at the moment it is found.
            try(ServerSocket free = new ServerSocket(0, 0, InetAddress.getLoopbackAddress()))
            {
               basePort = free.getLocalPort();
            }
            catch(IOException e)
            {
               throw new IllegalStateException("No free loopback port for the test applications", e);
            }
         }
      }
      return basePort;
   }

   @Override
   public void cleanup()
   {
      final List<LaunchedProcess> list;
      synchronized(launched)
      {
         // Copying and clearing under the lock lets the processes be ended outside it, and a
         // second cleanup finds nothing left from this batch.
         list = new ArrayList<>(launched);
         launched.clear();
      }
      for(final LaunchedProcess process : list)
         process.cleanup();
   }

   private final List<String> commandLine;
   private final int instances;
   private final List<LaunchedProcess> launched = new ArrayList<>();
   private int nextInstance;
   private int basePort = -1;
}
