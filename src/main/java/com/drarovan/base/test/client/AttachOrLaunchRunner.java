/*
 * Provides a test runner that first tries to attach to an application already listening on the
 * configured local port. Only when that attempt throws an IOException and a non-empty command line
 * is configured does it launch the application itself. In that case launch checks the port is
 * free, starts the process, records it in the shared processes list, polls the port until a socket
 * connects, and wraps that socket in a ProcessTestClient. cleanup later drains the list under its
 * lock and forcibly ends any process still alive, together with its descendants. Subclasses can
 * add environment variables through configureEnvironment before each launch.
 */
package com.drarovan.base.test.client;

import static unnamed.Checks.check;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import unnamed.Checks;
import unnamed.ErrorText;
import unnamed.StringUtils;
import unnamed.TaskContext;

public class AttachOrLaunchRunner extends TestRunner
{
    /**
     * A null commandLine makes the runner attach-only: hasCommand reports false and start rethrows
     * the connection failure instead of launching; token and clientName are handed unchanged to
     * every client this runner creates.
     */
    public AttachOrLaunchRunner(List commandLine, int port, String appName,
                                String clientName, String token)
    {
        this.commandLine = commandLine;
        this.port = port;
        this.appName = appName;
        this.clientName = clientName;
        this.token = token;
    }

    @Override
    public boolean hasCommand()
    {
        return commandLine != null;
    }
    
    @Override
    protected boolean isReusable()
    {
        return true;
    }
    
    /**
     * Attaching is tried first so that an application already running is reused; only an
     * IOException from that attempt leads to a launch, and any other exception propagates
     * unchanged.
     */
    @Override
    public TestClient start(TaskContext g) throws IOException
    {
        try
        {
            final TestClient testClient = this.connectToRunning(g);
            Checks.LOG.info("Attached " + appName + " to an application that was already running on port " + port + " and was not started by this test run");
            return testClient;
        }
        catch (IOException e)
        {
            // With no command line, null or empty, there is nothing to launch, so the original
            // connection error is rethrown to the caller.
            if (commandLine == null || commandLine.isEmpty())
            {
                throw e;
            }
            Checks.LOG.info("Nothing that speaks the test protocol was listening on port " + port
                    + " (" + ErrorText.describe(e) + "), so " + appName + " will be started");
            return this.launch(g);
        }
    }
    
    /**
     * Starts the process with inherited standard streams, then polls the port until a socket
     * connects, the process exits, or 120 seconds pass. The first probe waits 3000 ms and later
     * ones 200 ms, so a process that opens its port 5 seconds after starting is found on about the
     * 11th probe (3000 + 10 × 200 ms).
     */
    private ProcessTestClient launch(TaskContext g) throws IOException
    {
        // Checked before starting because otherwise the polling loop below could connect to
        // whatever already listens on the port instead of the new process.
        this.checkPortFree();
        Checks.LOG.info("Starting " + appName + " with command: " + StringUtils.join(commandLine));
        final ProcessBuilder pb = new ProcessBuilder(commandLine);
        pb.inheritIO();
        this.configureEnvironment(pb.environment());
        final Process process = pb.start();
        // Registered under the list's lock before any waiting, so cleanup can terminate the
        // process even if a connection never succeeds.
        synchronized (processes)
        {
            processes.add(process);
        }
        Socket socket = null;

        boolean firstAttempt = true;
        double timeToWaitSecs = 120.0;
        final long startTime = System.currentTimeMillis();
        // The loop also ends when the process dies; socket then stays null and the exit code is
        // reported below.
        while (process.isAlive())
        {
            try
            {
                Thread.sleep(firstAttempt ? 3000L : 200L);
                firstAttempt = false;
            }
            catch (InterruptedException e)
            {
                // An interrupt is converted to IOException so the caller sees one failure type;
                // the process stays registered and is left to cleanup.
                throw new IOException(e);
            }
            try
            {
                // A null host string makes Socket connect to the loopback address.
                socket = new Socket((String)null, port);
                break;
            }
            catch (IOException ex)
            {
                final long now = System.currentTimeMillis();
                // Elapsed milliseconds are converted to seconds, so with timeToWaitSecs at 120 the
                // attempt fails once more than 120000 ms have passed since the process started,
                // and the process is destroyed first.
                if ((now - startTime) / 1000.0 > timeToWaitSecs)
                {
                    final String errorMsg = "Could not establish connection with application after " + timeToWaitSecs + " secs.";
                    Checks.LOG.warn(errorMsg);
                    process.destroy();
                    throw new IOException(errorMsg);
                }
            }
        }
        // Reached only when the loop ended because the process is no longer alive, so exitValue
        // returns without blocking.
        if (socket == null)
        {
            throw new IOException(commandLine.getFirst() + " exited with exit code " + process.exitValue());
        }
        assert check(socket != null);
        socket.setTcpNoDelay(true);
        // If the client setup fails, the socket is closed and the process destroyed before
        // rethrowing, so a half-connected application is not left running.
        try
        {
            return new ProcessTestClient(g, socket, process, appName, this.clientName, this.token);
        }
        catch (IOException e)
        {
            TestClient.closeQuietly(socket);
            process.destroy();
            throw e;
        }
    }
    
    /**
     * Fails fast when the test port is already bound on the loopback address by another process.
     */
    private void checkPortFree() throws IOException
    {
        try
        {
            // Binding on loopback and closing at once only tests availability; the port is
            // released again before the process is started.
            new ServerSocket(port, 0, InetAddress.getLoopbackAddress()).close();
        }
        catch (IOException e)
        {
            throw new IOException(
                "Cannot start " + appName + " because port " + port
                    + " is already in use. A test bot left behind by an earlier run, or another"
                    + " test run on this machine, is most likely still holding it."
                    + " Give each test run its own port range with --port or the"
                    + " BWTEST_BASE_PORT environment variable.",
                e);
        }
    }

    /**
     * Hook for subclasses that receives the ProcessBuilder's environment map before the process
     * starts, so entries put here reach the launched process; the default adds nothing.
     */
    protected void configureEnvironment(Map map)
    {
    }
    
    /**
     * Used by start as the first attempt; an IOException from connectLocal means nothing answered
     * on the port and lets start fall back to launching.
     */
    public TestClient connectToRunning(TaskContext g) throws IOException
    {
        Checks.LOG.info("Trying to connect to locally running " + this.appName + " on port " + port);
        return TestClient.connectLocal(g, port, this.appName, this.clientName, this.token);
    }
    
    /**
     * Copies and clears the shared list under its lock so the lock is not held while processes are
     * killed and already handled processes are not killed again. Descendants are destroyed before
     * their parent so processes it started are not left running.
     */
    @Override
    public void cleanup()
    {
        List preFetched;
        synchronized (processes)
        {
            preFetched = new ArrayList<>(processes);
            processes.clear();
        }
        preFetched.removeIf((Predicate<Process>) p -> !p.isAlive());
        if (!preFetched.isEmpty())
        {
            Checks.LOG.info("Force teminating " + preFetched.size() + " processes");
            for (Process p : (List<Process>) preFetched)
            {
                p.descendants().forEach(ProcessHandle::destroyForcibly);
                p.destroyForcibly();
            }
        }
    }
    
    private final List commandLine;
    private final int port;
    /**
     * Every process launched by this runner since the last cleanup; guarded by synchronizing on
     * the list itself.
     */
    private final List processes = new ArrayList<>(2);
    private final String appName;
    private final String clientName;
    private final String token;
}
