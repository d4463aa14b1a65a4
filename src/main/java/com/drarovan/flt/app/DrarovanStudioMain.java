package com.drarovan.flt.app;

import com.drarovan.flt.app.agent_debug.AgentServer;
import com.drarovan.flt.app.agent_debug.ApplicationLog;
import com.drarovan.flt.app.testing.TestServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.EulaDialog;
import unnamed.Telemetry;

/**
 * The program's start. Arguments:
 * <ul>
 *    <li>{@code --asserts}: assertions of the program's classes on (as {@code -ea} does);</li>
 *    <li>{@code --test-bot TestBot<n>}: runs as test bot n, with a data folder of its own;</li>
 *    <li>{@code --dump-actions <file>}, {@code --dump-selection-kinds <file>}: writes the inventories as JSON, then
 *    quits (see {@link InventoryDump});</li>
 * </ul>
 * and system properties: {@code dataDir} (the data folder; default {@code ~/.DrarovanStudio}),
 * {@code agentDebugPort} (the loopback port of the agent debug server; else the preference
 * {@code agent_debug_port}; none: no server), {@code serverPort} (the port of the in-app test server of a test bot),
 * {@code telemetryServer} (where the telemetry reports go, see {@link unnamed.UsageTracker}).
 * A second instance on the same data folder is refused. The program runs until it is told to quit.
 */
public final class DrarovanStudioMain
{
   /** The folder the program runs from. */
   public static final File INSTANCE = programDirectory();

   /** The preference that says the user accepted the licence agreement. */
   static final String EULA_ACCEPTED = "eula_accepted";

   private DrarovanStudioMain()
   {
   }

   public static void main(final String[] args)
   {
      System.exit(run(args));
   }

   /** Runs the program until it quits and returns its exit status. */
   static int run(final String[] args)
   {
      final List<String> arguments = new ArrayList<>(Arrays.asList(args));
      final InventoryDump dump = InventoryDump.fromArguments(arguments);
      if(arguments.remove("--asserts"))
      {
         ClassLoader.getSystemClassLoader().setPackageAssertionStatus("com.drarovan", true);
         ClassLoader.getSystemClassLoader().setPackageAssertionStatus("unnamed", true);
      }
      final String testBot = extractOption(arguments, "--test-bot");
      // -Dname=value after the main class (as TestBotLauncher passes -DserverPort) sets a system property
      arguments.removeIf(argument -> {
         final int equals = argument.indexOf('=');
         if(!argument.startsWith("-D") || equals < 3)
            return false;
         System.setProperty(argument.substring(2, equals), argument.substring(equals + 1));
         return true;
      });
      if(!arguments.isEmpty())
         System.err.println("Ignoring unknown arguments: " + arguments);

      final File dataDirectory = dataDirectory(testBot);
      final InstanceLock lock;
      try
      {
         lock = InstanceLock.acquire(dataDirectory);
      }
      catch(IOException e)
      {
         System.err.println("Cannot start: " + e.getMessage());
         return 1;
      }
      if(lock == null)
      {
         System.err.println(Application.PRODUCT_NAME + " is already running with the data folder " + dataDirectory
            + " - quit it first.");
         return dump != null ? dump.exitCode() : 1;
      }

      ApplicationLog.install(dataDirectory);
      final AppController controller = new AppController(dataDirectory);
      final Thread shutdownHook = new Thread(() -> {
         controller.quit();
         try
         {
            controller.awaitEventThreadEnd();
         }
         catch(InterruptedException e)
         {
            Thread.currentThread().interrupt();
         }
      }, "shutdown");
      Runtime.getRuntime().addShutdownHook(shutdownHook);
      int status = 0;
      try
      {
         controller.start();
         System.out.println(Application.PRODUCT_NAME + " " + Application.VERSION + " started (data folder "
            + dataDirectory + ")");
      }
      catch(RuntimeException e)
      {
         System.err.println("Cannot start: " + e.getMessage());
         status = 1;
         controller.quit();
      }

      AgentServer agentServer = null;
      Telemetry telemetry = null;
      final long started = System.nanoTime();
      TestServer testServer = null;
      if(status == 0 && dump != null)
      {
         dump.startTimeoutWatchdog();
         controller.syncExec(() -> dump.writeAll(controller));
         status = dump.exitCode();
         controller.quit();
      }
      else if(status == 0)
      {
         controller.syncExec(() -> {
            controller.invokeAction("new_project");
            showEula(controller);
         });
         telemetry = new Telemetry(Application.VERSION, null);
         telemetry.setGraphicsSystem("java2d"); // the renderer stand-in (graphics/java2d)
         telemetry.start();
         telemetry.sendApplicationStart("none");
         agentServer = startAgentServer(controller);
         final String serverPort = System.getProperty("serverPort");
         if(serverPort != null)
            testServer = startTestServer(controller, serverPort, testBot);
      }

      try
      {
         controller.awaitEventThreadEnd();
      }
      catch(InterruptedException e)
      {
         Thread.currentThread().interrupt();
      }
      if(telemetry != null)
      {
         telemetry.sendSessionDuration((System.nanoTime() - started) / 1e9);
         telemetry.stop();
      }
      if(agentServer != null)
         agentServer.stop();
      if(testServer != null)
         testServer.close();
      try
      {
         Runtime.getRuntime().removeShutdownHook(shutdownHook);
      }
      catch(IllegalStateException shuttingDown)
      {
         // the hook runs already
      }
      lock.release();
      controller.dispose();
      ApplicationLog.uninstall();
      return status;
   }

   /**
    * Shows the licence agreement (unless the user accepted it at an earlier start): accepting it is kept in the
    * preferences, declining it quits.
    */
   static void showEula(final AppController controller)
   {
      if(controller.getPreferences().getBoolean(EULA_ACCEPTED, false))
         return;
      try(InputStream in = DrarovanStudioMain.class.getResourceAsStream("eula.txt"))
      {
         EulaDialog.show(new String(in.readAllBytes(), StandardCharsets.UTF_8),
            () -> {
               controller.getPreferences().set(EULA_ACCEPTED, true);
               controller.savePreferences();
            }, controller::quit);
      }
      catch(IOException e)
      {
         throw new UncheckedIOException(e);
      }
   }

   /** Starts the agent debug server when a setting gives its port; returns it, or null. */
   private static AgentServer startAgentServer(final AppController controller)
   {
      final int port = agentDebugPort(controller);
      if(port <= 0)
         return null;
      final AgentServer server = new AgentServer(new DebugAgentHost(controller));
      try
      {
         server.start(port);
         System.out.println("Agent debug server listening on 127.0.0.1:" + server.getPort());
         return server;
      }
      catch(IOException e)
      {
         System.err.println("Could not start the agent debug server at port " + port + ": " + e.getMessage());
         return null;
      }
   }

   /** Opens the in-app test server on loopback at the port the property serverPort gives; returns it, or null. */
   private static TestServer startTestServer(final AppController controller, final String port, final String testBot)
   {
      try
      {
         final TestServer server = TestServer.start(controller, Integer.parseInt(port.trim()), testBot);
         System.out.println("In-app test server listening on 127.0.0.1:" + server.getPort());
         return server;
      }
      catch(IOException | NumberFormatException e)
      {
         System.err.println("Could not start the in-app test server at port " + port + ": " + e.getMessage());
         return null;
      }
   }

   static int agentDebugPort(final Application app)
   {
      final String property = System.getProperty("agentDebugPort");
      if(property != null)
      {
         try
         {
            return Integer.parseInt(property.trim());
         }
         catch(NumberFormatException e)
         {
            System.err.println("agentDebugPort is not a port number: " + property);
            return -1;
         }
      }
      return app.getPreferences().getInt("agent_debug_port", -1);
   }

   /** The data folder: the property dataDir, else ~/.DrarovanStudio, or ~/.DrarovanStudioTestBot<n> for a test bot. */
   static File dataDirectory(final String testBot)
   {
      final String property = System.getProperty("dataDir");
      if(property != null)
         return new File(property).getAbsoluteFile();
      final File home = new File(System.getProperty("user.home"));
      if(testBot != null)
      {
         final String number = testBot.startsWith("TestBot") ? testBot.substring("TestBot".length()) : testBot;
         return new File(home, ".DrarovanStudioTestBot" + number);
      }
      return new File(home, ".DrarovanStudio");
   }

   /** Removes an {@code option value} pair from the arguments and returns the value, or null. */
   private static String extractOption(final List<String> arguments, final String option)
   {
      final int index = arguments.indexOf(option);
      if(index < 0)
         return null;
      if(index + 1 >= arguments.size())
         throw new IllegalStateException(option + " option specified but no value provided");
      arguments.remove(index);
      return arguments.remove(index);
   }

   private static File programDirectory()
   {
      try
      {
         final File location = new File(DrarovanStudioMain.class.getProtectionDomain().getCodeSource().getLocation()
            .toURI());
         return location.isDirectory() ? location : location.getParentFile();
      }
      catch(URISyntaxException | SecurityException | NullPointerException e)
      {
         return new File(System.getProperty("user.dir"));
      }
   }
}
