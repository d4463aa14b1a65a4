/*
 * Serves in-app tests to local test clients over a loopback socket: start binds the socket and
 * starts a daemon accept thread, which gives each client its own daemon thread running serve.
 * serve checks the handshake, protocol version and optional token, writes the welcome block, then
 * handles one-byte commands until the stream ends or the client asks to exit. The test tree is
 * built once, on first use, by scanning the tests package on the class path and creating each
 * annotated class; all connections share it, along with the flag table, the settings and the node
 * values. runTest holds one lock for the whole run, so runs from different clients follow one
 * another, and each run's checks go back as messages followed by a result record.
 */
package com.drarovan.flt.app.testing;

import com.drarovan.base.io.ProtocolInputStream;
import com.drarovan.base.io.ProtocolOutputStream;
import com.drarovan.base.test.client.TestState;
import com.drarovan.base.testing.AttachOrLaunchRunner;
import com.drarovan.base.testing.ChoiceValue;
import com.drarovan.base.testing.TestCategory;
import com.drarovan.flt.app.AppController;
import com.drarovan.flt.app.Application;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.JarURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.logging.Level;

import unnamed.AssertionFailure;
import unnamed.AssertionMessage;
import unnamed.CheckResult;
import unnamed.Checks;
import unnamed.Handshake;
import unnamed.ParamTable;
import unnamed.ResourceRef;
import unnamed.Severity;
import unnamed.TestHarness;
import unnamed.TestMessage;

/**
 * The in-app test server: opened by the start when the property serverPort is set, it listens on loopback at that
 * port for test clients ({@code base.test.client.TestClient}). It offers the tests of the package
 * {@code flt.app.testing.tests} (each class marked {@link TestCategory}, under its category) and runs one by its
 * path with a {@link AttachOrLaunchRunner} on the connection's thread, sending the failed checks as messages and
 * then the result.
 * <p>
 * The protocol after the {@link Handshake}: the client sends its protocol version and token; the server answers with
 * the product name, version, test bot name, data folder, its process id, the resources (the test data folder), whether
 * it names log files, its settings ({@link ParamTable}) and the test tree. Then the client sends one-byte
 * commands: 1 exit, 2 stop, 3 kill, 4 run (path), 5 set flag, 6 global flag, 7 named flag, 8 quiet, 9 debug,
 * 10 verbose, 11 node value, 12 logging, 13 ping, 14 test tree, 15 set number, 16 set choice.
 */
public final class TestServer implements Closeable
{
   /**
    * Its dotted name becomes the resource folder that findTestClasses searches, with subfolders
    * read as subpackages.
    */
   public static final String TESTS_PACKAGE = "com.drarovan.flt.app.testing.tests";
   /**
    * Name of the flag that command 5 also forwards to the harness's auto-correct switch.
    */
   public static final String AUTO_CORRECT = "autoCorrect";

   private TestServer(final AppController controller, final ServerSocket socket, final String botName)
   {
      this.controller = controller;
      this.socket = socket;
      this.botName = botName == null ? "" : botName;
      this.harness = new TestHarness(new TestApplication(controller));
      // The flag is in the table before any client connects, so every welcome block already lists
      // it, set to false.
      params.setFlag(AUTO_CORRECT, false);
      // The daemon thread does not keep the JVM alive; only start starts it, after the constructor
      // has finished.
      this.acceptThread = new Thread(this::acceptLoop, "Test server");
      this.acceptThread.setDaemon(true);
   }

   /** Opens the server on loopback at the port and starts accepting clients. */
   public static TestServer start(final AppController controller, final int port, final String botName)
      throws IOException
   {
      // Backlog of 50 pending connections; binding to the loopback address keeps the port off
      // other network interfaces.
      final ServerSocket socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
      final TestServer server = new TestServer(controller, socket, botName);
      server.acceptThread.start();
      return server;
   }

   public int getPort()
   {
      // When start was given port 0, the system picks a free port, and this returns the port
      // actually bound.
      return socket.getLocalPort();
   }

   @Override
   public void close()
   {
      try
      {
         // Closing the socket makes the blocked accept throw, which ends acceptLoop; connections
         // already accepted go on running on their own threads.
         socket.close();
      }
      catch(IOException e)
      {
         Checks.LOG.warn("Could not close the test server", e);
      }
   }

   private void acceptLoop()
   {
      while(!socket.isClosed())
      {
         final Socket client;
         try
         {
            client = socket.accept();
         }
         catch(IOException e)
         {
            // After close an accept failure is the normal way out, so it is only logged as an
            // error while the socket is still open.
            if(!socket.isClosed())
               Checks.LOG.error("Test server stopped accepting clients", e);
            return;
         }
         // One thread per client, so a long test run on one connection does not stop others from
         // being accepted.
         final Thread thread = new Thread(() -> serve(client), "Test client connection");
         thread.setDaemon(true);
         thread.start();
      }
   }

   private void serve(final Socket client)
   {
      // Counts live connections so that the last one to end can quit the application.
      connections.incrementAndGet();
      // Closes the client socket on every way out, including the IOExceptions thrown below for a
      // wrong version or token.
      try(client)
      {
         final String clientName = Handshake.accept(client, "test-runner");
         final ProtocolInputStream in = ProtocolInputStream.wrap(new BufferedInputStream(client.getInputStream()));
         final ProtocolOutputStream out = ProtocolOutputStream.wrap(new BufferedOutputStream(client.getOutputStream()));
         // Version and token are read before anything is written, so a rejected client gets no
         // welcome before its socket closes.
         final int version = in.readInt();
         final String token = in.readString();
         if(version != TestMessage.PROTOCOL_VERSION)
            throw new IOException("Test client " + clientName + " speaks protocol " + version + ", not "
               + TestMessage.PROTOCOL_VERSION);
         final String expectedToken = System.getProperty("testToken");
         // With no testToken property set, any token is accepted.
         if(expectedToken != null && !expectedToken.equals(token))
            throw new IOException("Test client " + clientName + " gave a wrong token");
         Checks.LOG.info("Test client " + clientName + " connected");
         writeWelcome(out);
         out.flush();
         // Flushing after each command sends replies such as results and tree listings at once
         // instead of when the buffer fills.
         while(commands(in, out))
            out.flush();
         out.flush();
      }
      catch(IOException e)
      {
         Checks.LOG.info("Test client connection ended: " + e.getMessage());
      }
      finally
      {
         // Runs after failed handshakes too; the application quits only when the count reaches
         // zero and the property reads true, e.g. with two clients connected, one leaving leaves
         // the count at 1 and nothing happens.
         if(connections.decrementAndGet() == 0 && Boolean.getBoolean("shouldForceShutdownWhenAllTestClientsDisconnect"))
         {
            Checks.LOG.info("All test clients disconnected: quitting");
            controller.quit();
         }
      }
   }

   private void writeWelcome(final ProtocolOutputStream out) throws IOException
   {
      // The order of these writes is the welcome format the client reads: four strings, the pid,
      // the resource count and resource, the log-file flag, the settings, then the tree.
      out.writeString(Application.PRODUCT_NAME);
      out.writeString(Application.VERSION);
      out.writeString(botName);
      out.writeString(controller.getUserDataDirectory().getAbsolutePath());
      // The process id is narrowed to an int for the wire.
      out.writeInt((int)ProcessHandle.current().pid());
      final File testData = TestData.getRoot();
      // Resource count: 1 followed by the test data resource, or 0 and nothing after it.
      out.writeInt(testData != null ? 1 : 0);
      if(testData != null)
         new ResourceRef("test-data", testData.getAbsolutePath()).write(out);
      // Always false: this server names no log files.
      out.writeBoolean(false);
      params.write(out);
      writeGroup(out, tree());
   }

   /** Handles one command; false when the client is done. */
   private boolean commands(final ProtocolInputStream in, final ProtocolOutputStream out) throws IOException
   {
      // read returns -1 at end of stream, which ends the loop like exit does but without quitting
      // the application.
      final int command = in.read();
      switch(command)
      {
         case -1 ->
         {
            return false;
         }
         case 1 ->
         {
            Checks.LOG.info("A test client asked the application to exit");
            controller.quit();
            return false;
         }
         // runTest runs on this same thread, so a stop command is only read once the run before it
         // has finished.
         case 2 -> Checks.LOG.info("A test client asked to stop; no test runs between commands");
         case 3 ->
         {
            Checks.LOG.error("A test client asked to kill the application");
            // halt ends the JVM at once with status 3, running no shutdown hooks, so the client
            // just sees the connection drop.
            Runtime.getRuntime().halt(3);
         }
         case 4 -> runTest(in.readString(), out);
         case 5 ->
         {
            final String name = in.readString();
            final boolean value = in.readBoolean();
            params.setFlag(name, value);
            // Keeps the harness in step with the flag table for the auto-correct flag only.
            if(AUTO_CORRECT.equals(name))
               harness.setAutoCorrecting(value);
         }
         case 6 -> settings.put("global", in.readBoolean());
         // Commands 6, 7 and 9 share one map; 6 and 9 use the keys "global" and "debug", so a
         // named flag with either name overwrites them.
         case 7 -> settings.put(in.readString(), in.readBoolean());
         // Commands 8, 10 and 12 all set the level of the drarovan logger, and the last one sent
         // wins: quiet true gives WARNING, verbose true gives FINE, logging false gives OFF, and
         // false (true for 12) gives INFO.
         case 8 -> setLogLevel(in.readBoolean() ? Level.WARNING : Level.INFO);
         case 9 -> settings.put("debug", in.readBoolean());
         case 10 -> setLogLevel(in.readBoolean() ? Level.FINE : Level.INFO);
         case 11 ->
         {
            final String path = in.readString();
            final String name = in.readString();
            final String value = in.readString();
            // Values are grouped by node path; the inner map is made on the first value for a
            // path, and a later value with the same name replaces the earlier one.
            nodeValues.computeIfAbsent(path, p -> new ConcurrentHashMap<>()).put(name, value);
         }
         case 12 -> setLogLevel(in.readBoolean() ? Level.INFO : Level.OFF);
         // Ping needs no reply beyond the flush that the loop does after each command.
         case 13 ->
         {
         }
         case 14 -> writeGroup(out, tree());
         case 15 -> params.setNumber(in.readString(), in.readInt());
         case 16 -> params.setChoice(in.readString(), in.readInt());
         // An unknown command throws, which ends the connection through serve's catch.
         default -> throw new IOException("Unknown test command " + command);
      }
      return true;
   }

   private static void setLogLevel(final Level level)
   {
      java.util.logging.Logger.getLogger("drarovan").setLevel(level);
   }

   /** The named values a client set on a test node. */
   public Map<String, String> getNodeValues(final String path)
   {
      // Returns a copy that later client updates do not change; an unknown path gives an empty
      // map.
      return Map.copyOf(nodeValues.getOrDefault(path, Map.of()));
   }

   private void runTest(final String path, final ProtocolOutputStream out) throws IOException
   {
      final Node node = tree().find(path);
      // Unknown paths and group nodes cannot be run; the client then gets an error message and a
      // NOT_RUN result with zero seconds.
      if(node == null || node.test == null || node.test.isTestNode())
      {
         new TestMessage(TestMessage.Kind.ERROR, "No test " + path).write(out);
         TestMessage.result(TestState.NOT_RUN.ordinal(), 0.0).write(out);
         return;
      }
      final List<CheckResult> checks;
      final double seconds;
      // Held for the whole run; the checks are copied before it is released, so the next run
      // cannot touch them.
      synchronized(runLock)
      {
         final AttachOrLaunchRunner runner = new AttachOrLaunchRunner(node.test, harness);
         final long start = System.nanoTime();
         runner.runTest();
         // Nanoseconds to seconds, e.g. 2,500,000,000 ns gives 2.5.
         seconds = (System.nanoTime() - start) / 1e9;
         checks = runner.copyChecks();
      }
      int errors = 0;
      for(final CheckResult check : checks)
      {
         if(check.getSeverity() == Severity.ERROR)
            errors++;
         message(check).write(out);
      }
      // Only ERROR checks count: a test that should fail passes only with at least one error, so
      // one warning and no error makes it FAILED.
      final boolean passed = node.test.shouldFail() ? errors > 0 : errors == 0;
      // Kept on the shared tree node, so later tree listings (command 14) show this result to
      // every client.
      node.state = passed ? TestState.PASSED : TestState.FAILED;
      node.duration = seconds;
      TestMessage.result(node.state.ordinal(), seconds).write(out);
   }

   private static TestMessage message(final CheckResult check)
   {
      // Assertion failures keep their source location in a message type of their own.
      if(check instanceof AssertionFailure failure)
         return new AssertionMessage(check.getMessage(), failure.getLocation());
      final Throwable exception = check.getException();
      final String text = check.getMessage();
      // ERROR and WARNING map to themselves and anything else to INFO; the exception is appended
      // only when the text lacks its message, e.g. "Load failed: disk full" with the message "disk
      // full" stays as it is.
      return new TestMessage(check.getSeverity() == Severity.ERROR ? TestMessage.Kind.ERROR
         : check.getSeverity() == Severity.WARNING ? TestMessage.Kind.WARNING : TestMessage.Kind.INFO,
         exception != null && !text.contains(String.valueOf(exception.getMessage())) ? text + ": " + exception : text);
   }

   private void writeGroup(final ProtocolOutputStream out, final Node group) throws IOException
   {
      // Recursive format: the group's messages, the child count, then per child its name, group
      // flag, path, reference and an empty string, followed by a nested group or the leaf fields.
      out.writeInt(group.messages.size());
      for(final TestMessage message : group.messages)
         message.write(out);
      out.writeInt(group.children.size());
      for(final Node child : group.children.values())
      {
         out.writeString(child.name);
         out.writeBoolean(child.isGroup());
         out.writeString(child.path);
         out.writeString(child.reference());
         out.writeString("");
         if(child.isGroup())
            writeGroup(out, child);
         else
         {
            out.writeDouble(child.duration);
            // Sent as a disabled flag, the inverse of isEnabled.
            out.writeBoolean(!child.test.isEnabled());
            out.writeInt(child.state.ordinal());
            out.writeBoolean(child.state == TestState.FAILED);
         }
      }
   }

   /** The test tree, built on first use: categories, test classes, their tests. */
   private synchronized Node tree()
   {
      // Built once under the server's monitor; concurrent callers wait and then share the same
      // tree, so test classes added later are not listed.
      if(root == null)
      {
         final Node tree = new Node("", "", null);
         for(final Class<? extends ChoiceValue> type : findTestClasses(tree))
         {
            final TestCategory category = type.getAnnotation(TestCategory.class);
            // Uses category(), else value(), else "Other" when both are empty.
            final String categoryName = !category.category().isEmpty() ? category.category()
               : !category.value().isEmpty() ? category.value() : "Other";
            // Classes come sorted by name, so categories appear in the order of the first class
            // naming each.
            final Node categoryNode = tree.children.computeIfAbsent(categoryName,
               name -> new Node(name, name, null));
            try
            {
               final var constructor = type.getDeclaredConstructor();
               // Lets classes with a non-public no-argument constructor be created.
               constructor.setAccessible(true);
               final ChoiceValue test = constructor.newInstance();
               // Keyed by test name, so a second test of the same name in a category replaces the
               // first.
               categoryNode.children.put(test.getName(), list(categoryNode, test));
            }
            catch(ReflectiveOperationException | RuntimeException e)
            {
               // A class that cannot be created becomes an error message on its category instead
               // of stopping the build.
               categoryNode.messages.add(new TestMessage(TestMessage.Kind.ERROR,
                  "Could not create test " + type.getName() + ": " + e));
            }
         }
         root = tree;
      }
      return root;
   }

   private Node list(final Node parent, final ChoiceValue test)
   {
      // The root's path is empty, so a category path starts as "/Audio" and Node trims it to
      // "Audio"; a test "Load" under it becomes "Audio/Load".
      final Node node = new Node(test.getName(), parent.path + "/" + test.getName(), test);
      // Only test nodes are expanded, by listing their children through a runner; leaves have
      // none.
      if(test.isTestNode())
      {
         final AttachOrLaunchRunner runner = new AttachOrLaunchRunner(test, harness);
         for(final Object child : runner.listChildren())
         {
            final ChoiceValue childTest = (ChoiceValue)child;
            node.children.put(childTest.getName(), list(node, childTest));
         }
         // Checks raised while listing show up as messages of that node.
         for(final CheckResult check : (List<CheckResult>)runner.copyChecks())
            node.messages.add(message(check));
      }
      return node;
   }

   /** The concrete test classes of the tests package on the class path, by name. */
   private static List<Class<? extends ChoiceValue>> findTestClasses(final Node tree)
   {
      final TreeSet<String> names = new TreeSet<>();
      final String folder = TESTS_PACKAGE.replace('.', '/');
      try
      {
         // One URL per class path entry holding the folder, either a directory or a jar.
         final Enumeration<URL> places = TestServer.class.getClassLoader().getResources(folder);
         while(places.hasMoreElements())
         {
            final URL place = places.nextElement();
            if("file".equals(place.getProtocol()))
               collectClassNames(new File(place.toURI()), TESTS_PACKAGE, names);
            else if("jar".equals(place.getProtocol()))
            {
               final JarFile jar = ((JarURLConnection)place.openConnection()).getJarFile();
               for(final Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements();)
               {
                  final String entry = entries.nextElement().getName();
                  // Skips names with "$" (nested classes) and anything outside the folder;
                  // subfolders are included.
                  if(entry.startsWith(folder + "/") && entry.endsWith(".class") && !entry.contains("$"))
                     names.add(entry.substring(0, entry.length() - ".class".length()).replace('/', '.'));
               }
            }
         }
      }
      catch(IOException | URISyntaxException e)
      {
         tree.messages.add(new TestMessage(TestMessage.Kind.ERROR, "Could not list the test classes: " + e));
      }
      final List<Class<? extends ChoiceValue>> classes = new ArrayList<>();
      for(final String name : names)
      {
         try
         {
            // Loads without running static initializers; they run once the tree creates the test.
            final Class<?> type = Class.forName(name, false, TestServer.class.getClassLoader());
            // Keeps concrete ChoiceValue subclasses that carry TestCategory.
            if(ChoiceValue.class.isAssignableFrom(type) && type.isAnnotationPresent(TestCategory.class)
               && !Modifier.isAbstract(type.getModifiers()))
               classes.add(type.asSubclass(ChoiceValue.class));
         }
         catch(ClassNotFoundException | LinkageError e)
         {
            // Classes that fail to load are reported as warnings on the root instead of breaking
            // the scan.
            tree.messages.add(new TestMessage(TestMessage.Kind.WARNING, "Test class " + name + " cannot load: " + e));
         }
      }
      return classes;
   }

   private static void collectClassNames(final File folder, final String packageName, final TreeSet<String> names)
   {
      final File[] files = folder.listFiles();
      // listFiles gives null when the file is not a folder or cannot be read.
      if(files == null)
         return;
      for(final File file : files)
      {
         if(file.isDirectory())
            collectClassNames(file, packageName + "." + file.getName(), names);
         else if(file.getName().endsWith(".class") && !file.getName().contains("$"))
            names.add(packageName + "." + file.getName().substring(0, file.getName().length() - ".class".length()));
      }
   }

   /** A node of the server's test tree: a category, a test class or a test. */
   private static final class Node
   {
      Node(final String name, final String path, final ChoiceValue test)
      {
         this.name = name;
         // Strips the leading slash that joining onto the root's empty path adds.
         this.path = path.startsWith("/") ? path.substring(1) : path;
         this.test = test;
      }

      boolean isGroup()
      {
         // The root and categories have no test, and test nodes with children also count as
         // groups.
         return test == null || test.isTestNode();
      }

      String reference()
      {
         if(test == null)
            return "";
         // The class name, plus "#" and the method name when the test has a method.
         return test.getMethod() != null ? test.getClass().getName() + "#" + test.getMethod().getName()
            : test.getClass().getName();
      }

      Node find(final String wanted)
      {
         if(path.equals(wanted))
            return this;
         for(final Node child : children.values())
            if(wanted.equals(child.path) || wanted.startsWith(child.path + "/"))
               return child.find(wanted);
         return null;
      }

      final String name;
      final String path;
      final ChoiceValue test;
      /**
       * Insertion order keeps listings in the order the tree was built.
       */
      final Map<String, Node> children = new LinkedHashMap<>();
      final List<TestMessage> messages = new ArrayList<>();
      TestState state = TestState.NOT_RUN;
      double duration;
   }

   private final AppController controller;
   private final ServerSocket socket;
   private final String botName;
   private final TestHarness harness;
   private final ParamTable params = new ParamTable();
   /**
    * Written by commands 6, 7 and 9 from any connection thread, hence a concurrent map.
    */
   private final Map<String, Boolean> settings = new ConcurrentHashMap<>();
   private final Map<String, Map<String, String>> nodeValues = new ConcurrentHashMap<>();
   private final Thread acceptThread;
   private final AtomicInteger connections = new AtomicInteger();
   private final Object runLock = new Object();
   /**
    * Set once inside the synchronized tree() and read only through it.
    */
   private Node root;
}
