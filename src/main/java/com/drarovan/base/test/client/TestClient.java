/*
 * Client side of a test protocol over a TCP socket. The constructor performs the whole session
 * setup synchronously: handshake, protocol version and token, sample metadata, resource
 * references, optional recorder files, parameter table and full test tree, then indexes every node
 * path and starts the request queue. Afterwards each outgoing message goes through enqueue, which
 * writes it on the request queue while holding the lock on out; the first write error marks the
 * connection lost, notifies the executor once and shuts the queue down. Runs are tracked one at a
 * time in currentRun with an optional timeout task on a shared timer, and the completion methods
 * act only when passed the current run.
 */
package com.drarovan.base.test.client;

import static unnamed.Checks.check;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import com.drarovan.base.async.CompletionListener;
import com.drarovan.base.io.ProtocolInputStream;
import com.drarovan.base.io.ProtocolOutputStream;
import unnamed.AssertionMessage;
import unnamed.Checks;
import unnamed.Handshake;
import unnamed.ParamTable;
import unnamed.ResourceRef;
import unnamed.TaskContext;
import unnamed.TaskQueue;
import unnamed.TestFailure;
import unnamed.TestMessage;
import unnamed.TestTimeout;
import unnamed.ThreadUtils;

public class TestClient
{
    /**
     * Connects with a 10 second timeout and disables Nagle's algorithm so small protocol messages
     * go out immediately; on failure the socket is closed before rethrowing. A null host resolves
     * to the loopback address, and that null host is what marks the client as local.
     */
    public static TestClient connect(TaskContext g, String host, int port, String sampleRefHandle,
                                     String client, String token)
            throws IOException
    {
        var socket = new Socket();
        var isLocal = false;
        
        try
        {
            socket.connect(new InetSocketAddress(InetAddress.getByName(host), port), 10000);
            socket.setTcpNoDelay(true);
            
            isLocal = host == null;
        }
        catch(IOException e)
        {
            closeQuietly(socket);
            throw e;
        }
        return create(g, socket, isLocal, sampleRefHandle, client, token);
    }
    
    /**
     * Closes the socket if the constructor's setup throws, so a caller passing in a connected
     * socket does not leak it.
     */
    public static TestClient create(TaskContext g, Socket socket, boolean isLocal,
                                    String sampleRefHandle, String client, String token) throws IOException
    {
        try
        {
            return new TestClient(g, socket, isLocal, sampleRefHandle, client, token);
        }
        catch(IOException e)
        {
            closeQuietly(socket);
            throw e;
        }
    }

    /**
     * Close errors are ignored because this is used on paths that are already failing or
     * abandoning the socket.
     */
    static void closeQuietly(Socket socket)
    {
        try
        {
            socket.close();
        }
        catch(IOException e1)
        {
        }
    }
    
    public static TestClient connectLocal(TaskContext g, int port, String sampleRef,
                                          String client, String token) throws IOException
    {
        return TestClient.connect(g, null, port, sampleRef, client, token);
    }
    
    /**
     * Reads must follow the server's order exactly: after the handshake the client sends the
     * version and token, then reads four strings, an int, a counted list of resource references,
     * an optional pair of file paths, the parameter table and the test tree. The 60 second read
     * timeout covers only this setup and is reset to 0, meaning no timeout, before the request
     * queue starts, so later idle periods do not end the session.
     */
    protected TestClient(TaskContext g, Socket sock, boolean localServer,
                         String sampleRef, String client, String token) throws IOException
    {
        clientName = client;
        sock.setSoTimeout(60000);
        Handshake.start(sock, "test-runner", client);
        this.taskContext = g;
        this.localServer = localServer;
        this.socket = sock;
        this.sampleReferenceHandle = sampleRef;
        this.in = ProtocolInputStream.wrap(new BufferedInputStream(sock.getInputStream()));
        this.out = ProtocolOutputStream.wrap(new BufferedOutputStream(sock.getOutputStream()));
        
        // readMessage passes the same version 17 to TestMessage.read, so the two values must
        // change together.
        final int PROTOCOL_VERSION = 17;
        out.writeInt(PROTOCOL_VERSION);
        out.writeString(token);
        out.flush();
        sampleName = in.readString();
        manualBpm = in.readString();
        analyzedBpm = in.readString();
        useAnalyzedBpm = in.readString();
        useAnalyzedRootF0 = in.readInt();
        
        final int count = in.readInt();
        for(int i=0; i < count; i++)
        {
            final ResourceRef ref = ResourceRef.read(in);
            this.resources.add(ref);
        }
        
        // Both paths are always read to keep the stream aligned, but they are attached to the
        // Recorder only when the server is local.
        if(in.readBoolean())
        {
            final File f1 = new File(in.readString());
            final File f2 = new File(in.readString());
            if(localServer)
            {
                assert check(f1 != null && f1.isFile());
                assert check(f2 != null && f2.isFile());
                Recorder.attach(f1, f2);
            }
        }
        // Must be read before the tree because readGroup reads messages through readMessage, which
        // decodes them against paramTable.
        this.paramTable = new ParamTable(this.in);
        this.rootNode = this.readGroup("", "", "", "");
        indexNodes(this.rootNode, "");
        sock.setSoTimeout(0);
        this.requestQueue.start();
    }

    public String sampleReferenceHandle()
    {
        return this.sampleReferenceHandle;
    }

    public String sampleName()
    {
        return sampleName;
    }

    public String manualBpm()
    {
        return manualBpm;
    }

    public String analyzedBpm()
    {
        return analyzedBpm;
    }

    public String useAnalyzedBpm()
    {
        return useAnalyzedBpm;
    }

    public int useAnalyzedRootF0()
    {
        return useAnalyzedRootF0;
    }
    
    @Override
    public String toString()
    {
        return this.sampleReferenceHandle;
    }
    
    /**
     * Only queues a RootRequest; the current root stays in place until setRoot replaces it.
     */
    public void refreshTree()
    {
        enqueue(new RootRequest(this));
    }
    
    /**
     * Clears and rebuilds nodePaths so contains reflects only the new tree, then notifies the
     * executor, which must already be set since it is called without a null check.
     */
    void setRoot(TestGroup root)
    {
        this.rootNode = root;
        this.nodePaths.clear();
        indexNodes(this.rootNode, "");
        this.executor.onRootChanged(this);
    }
    
    /**
     * Records each node's slash-joined path from the root, starting with the empty string for the
     * root itself; a leaf b under top-level group a is stored as "a/b", with "a" stored too.
     */
    private void indexNodes(TestNode node, String prefix)
    {
        this.nodePaths.add(prefix);
        if (node instanceof TestGroup group)
        {
            for (TestNode child : (List<TestNode>) group.children())
            {
                this.indexNodes(child, prefix.isEmpty() ? child.name() : prefix + "/" + child.name());
            }
        }
    }
    
    public boolean isLocalServer()
    {
        return this.localServer;
    }
    
    public TaskContext taskContext()
    {
        return this.taskContext;
    }
    
    public void setFailureListener(FailureListener failureListener)
    {
        assert check(failureListener != null);
        this.failureListener = failureListener;
    }
    
    public ParamTable paramTable()
    {
        return this.paramTable;
    }
    
    public List resources()
    {
        return this.resources;
    }
    
    public TestGroup root()
    {
        return this.rootNode;
    }
    
    /**
     * True only when entry.path() equals one of the strings built by indexNodes for the current
     * tree.
     */
    public boolean contains(TestEntry entry)
    {
        return this.contains(entry.path());
    }
    
    public boolean contains(String path)
    {
        return this.nodePaths.contains(path);
    }
    
    /**
     * Recursively reads a group: its message count and messages, then a child count and, for each
     * child, name, group flag, path, reference and description, followed by that child's own body.
     * A negative child count is rejected as a corrupt stream.
     */
    final TestGroup readGroup(String name, String path, String ref, String help) throws IOException
    {
        final TestGroup group = new TestGroup(name, path, ref, help);
        final int messageCount = this.in.readInt();
        for (int i = 0; i < messageCount; ++i)
        {
            group.addMessage(this.readMessage());
        }
        final int childCount = this.in.readInt();
        if (childCount < 0)
        {
            throw new IOException("Got invalid node child count " + childCount);
        }
        for (int i = 0; i < childCount; ++i)
        {
            final String childName = this.in.readString();
            final boolean childIsGroup = this.in.readBoolean();
            final String childPath = this.in.readString();
            final String childRef = this.in.readString();
            final String childDescription = this.in.readString();
            if (childIsGroup)
            {
                group.addChild(this.readGroup(childName, childPath, childRef, childDescription));
            }
            else
            {
                group.addChild(this.readLeaf(childName, childPath, childRef, childDescription));
            }
        }
        return group;
    }
    
    /**
     * Reads a leaf's body in fixed order: duration, skipped flag, integer state and failed flag.
     */
    private TestLeaf readLeaf(String name, String path, String reference,
                              String description) throws IOException
    {
        final double duration = this.in.readDouble();
        final boolean skipped = this.in.readBoolean();
        final int state = this.in.readInt();
        final boolean failed = this.in.readBoolean();
        return new TestLeaf(name, path, reference, description, duration, skipped, state, failed);
    }
    
    public boolean isConnectionLost()
    {
        return this.connectionLost;
    }
    
    /**
     * Must be called on the main thread; the write itself happens later on the request thread.
     */
    public void setFlag(String name, boolean value)
    {
        assert check(this.isOnMainThread());
        this.enqueue(() -> this.writeFlag(name, value));
    }
    
    private void writeFlag(String name, boolean value) throws IOException
    {
        assert check(this.isOnRequestThread());
        // Each write method starts with a one-byte message tag followed by its fields, and the
        // field order must match what the server reads for that tag.
        this.out.write((byte)5);
        this.out.writeString(name);
        this.out.writeBoolean(value);
    }
    
    public void setNumber(String name, int value)
    {
        assert check(this.isOnMainThread());
        this.enqueue(() -> this.writeNumber(name, value));
    }
    
    private void writeNumber(String name, int value) throws IOException
    {
        assert check(this.isOnRequestThread());
        this.out.write((byte)15);
        this.out.writeString(name);
        this.out.writeInt(value);
    }
    
    public void setChoice(String name, int index)
    {
        assert check(this.isOnMainThread());
        this.enqueue(() -> this.writeChoice(name, index));
    }
    
    private void writeChoice(String name, int index) throws IOException
    {
        assert check(this.isOnRequestThread());
        this.out.write((byte)16);
        this.out.writeString(name);
        this.out.writeInt(index);
    }
    
    /**
     * Only one run may be active, so currentRun and timeoutTask must both be null. The timeout is
     * scheduled only when the test's timeout is positive and the environment is not headless; a
     * 2.5 second timeout schedules the task after 2500 ms.
     */
    public void start(TestRun test, CompletionListener listener)
    {
        assert check(this.isOnMainThread());
        assert check(test != null);
        assert check(timeoutTask == null);
        assert check(this.currentRun == null);
        final String path = test.path();
        final double timeoutSec = test.timeoutSeconds();

        if(timeoutSec > 0.0 && !ThreadUtils.isHeadless())
        {
            this.timeoutTask = new TimeoutTask(this, test, listener, timeoutSec);
            timer.schedule(this.timeoutTask, (int)(timeoutSec * 1000.0));
        }

        this.currentRun = test;
        this.enqueue(new StartRequest(this, path, test, listener));
    }

    /**
     * Ignores calls for a run that is no longer current, such as one already cleared by a timeout,
     * so the listener is not notified again once the run has been cleared.
     */
    void completeRun(TestRun run, CompletionListener listener)
    {
        assert check(this.isOnMainThread());
        assert check(this.currentRun != null ? this.currentRun == run : true);
        if (this.currentRun == run)
        {
            this.clearCurrent(run);
            if (listener != null)
            {
                listener.taskCompleted();
            }
        }
    }
    
    /**
     * Records the message as the run's error and reports it to the listener through onSuccess with
     * a "Test crashed:" prefix.
     */
    void failRun(TestRun run, TestMessage text, CompletionListener listener)
    {
        assert check(this.isOnMainThread());
        assert check(text != null);
        assert check(this.currentRun != null ? this.currentRun == run : true);
        if (this.currentRun == run)
        {
            run.setError(text);
            this.clearCurrent(run);
            if (listener != null)
            {
                listener.onSuccess("Test crashed: " + text.text());
            }
        }
    }
    
    /**
     * Sets a generic failure only when the run has not already completed, so an earlier specific
     * result is kept.
     */
    void crashRun(CrashEvent event, CompletionListener listener)
    {
        assert check(this.isOnMainThread());
        final TestRun run = event.test();
        assert check(this.currentRun != null ? this.currentRun == run : true);
        if (this.currentRun == run)
        {
            if (!run.isComplete())
            {
                run.setError(new TestFailure("unknown", event));
            }
            this.clearCurrent(run);
            assert check(run.isComplete());
            if (listener != null)
            {
                listener.onSuccess(event);
            }
        }
    }
    
    /**
     * Marks the current run as timed out, tells the executor it hung, clears it, notifies the
     * listener and then closes the socket. Later flushes on the request queue then fail and go
     * through enqueue's disconnect handling.
     */
    void timeoutRun(TestRun test, CompletionListener listener, double seconds)
    {
        assert check(this.isOnMainThread());
        assert check(test != null);
        assert check(this.currentRun != null ? this.currentRun == test : true);
        if (test == this.currentRun)
        {
            assert check(!test.hasTimeout());
            final TestTimeout timeout = TestTimeout.of(seconds);
            assert check(timeout.isValid());
            test.setTimeout(timeout);
            assert check(test.hasTimeout());
            this.executor.onHang(this);
            this.clearCurrent(test);
            if (listener != null)
            {
                listener.onSuccess("Test appears to have hung as it did not complete within " + seconds + " secs.");
            }
            try
            {
                this.socket.close();
            }
            catch (IOException ex)
            {
            }
        }
    }
    
    /**
     * Cancels any pending timeout so it cannot fire for a run that has already finished.
     */
    private void clearCurrent(TestRun run)
    {
        assert check(this.isOnMainThread());
        assert check(run == this.currentRun);
        this.currentRun = null;
        if (this.timeoutTask != null)
        {
            this.timeoutTask.cancel();
            this.timeoutTask = null;
        }
    }
    
    /**
     * Writes directly instead of through the request queue, taking the same lock on out that
     * enqueue holds so the tag byte is not interleaved with a queued message. Errors are only
     * printed and do not mark the connection lost.
     */
    public void ping()
    {
        synchronized (this.out)
        {
            try
            {
                this.out.write((byte)13);
                this.out.flush();
            }
            catch (IOException ex)
            {
                ex.printStackTrace();
            }
        }
    }
    
    /**
     * Assertion messages are classified by failureListener, which is FailureListener.DEFAULT until
     * setFailureListener replaces it; every message read is also passed to the current Recorder
     * when one exists.
     */
    final TestMessage readMessage() throws IOException
    {
        final TestMessage message = TestMessage.read(this.in, this.paramTable, 17);
        if (message instanceof AssertionMessage)
        {
            final AssertionMessage assertionMessage = (AssertionMessage)message;
            assertionMessage.setAssertionAsError(this.failureListener.shouldTreatAssertionAsError(assertionMessage));
        }
        final Recorder recorder = Recorder.current();
        if (recorder != null)
        {
            recorder.record(message);
        }
        return message;
    }
    
    protected void runOnMainThread(Runnable r)
    {
        this.taskContext.asyncExec(r);
    }
    
    protected boolean isOnMainThread()
    {
        return this.taskContext.isEventDispatchThread();
    }
    
    /**
     * Writes and flushes under the lock on out, then calls onSent outside it. On an IOException
     * the connection is marked lost and the executor, if set, is told only the first time; the
     * failing request gets onError, and then the queue is shut down and the socket closed.
     */
    private void enqueue(PendingRequest request)
    {
        this.requestQueue.asyncExec(() -> {
            try
            {
                synchronized (this.out)
                {
                    request.send();
                    this.out.flush();
                }
                request.onSent();
            }
            catch (IOException e)
            {
                Checks.LOG.error("Error sending request to test server", e);
                if (!this.connectionLost)
                {
                    this.connectionLost = true;
                    if (this.executor != null)
                    {
                        this.executor.onDisconnected(this);
                    }
                }
                request.onError(e);
                this.requestQueue.shutdown();
                try
                {
                    this.socket.close();
                }
                catch (IOException ex)
                {}
            }
        });
    }
    
    private boolean isOnRequestThread()
    {
        return this.requestQueue.isEventDispatchThread();
    }
    
    /**
     * This and the next two methods send a bare command byte through sendCommand; only
     * exitAndDisconnect also closes the socket afterwards.
     */
    public void requestStop()
    {
        this.enqueue(() -> this.sendCommand((byte)2, false));
    }
    
    public void requestKill()
    {
        this.enqueue(() -> this.sendCommand((byte)3, false));
    }
    
    public void exitAndDisconnect()
    {
        this.enqueue(() -> this.sendCommand((byte)1, true));
    }
    
    /**
     * A write error is logged but does not skip the disconnect steps: with disconnect set, the
     * socket is closed, the connection marked lost with a single executor notification, and the
     * queue shut down, even if the command byte was not sent.
     */
    private void sendCommand(byte command, boolean disconnect)
    {
        assert check(this.isOnRequestThread());
        try
        {
            this.out.writeByte(command);
            this.out.flush();
        }
        catch (IOException e)
        {
            Checks.LOG.error("Error asking server to exit", e);
        }
        if (disconnect)
        {
            try
            {
                this.socket.close();
            }
            catch (IOException ex)
            {}
            if (!this.connectionLost)
            {
                this.connectionLost = true;
                if (this.executor != null)
                {
                    this.executor.onDisconnected(this);
                }
            }
            this.requestQueue.shutdown();
        }
    }
    
    /**
     * May be set only once and never to null; enqueue and sendCommand tolerate it being unset, but
     * setRoot and timeoutRun call it directly.
     */
    void setExecutor(TestExecutor executor)
    {
        assert check(executor != null);
        assert check(this.executor == null);
        this.executor = executor;
    }
    
    public void setGlobalFlag(boolean flag)
    {
        this.enqueue(() -> this.writeGlobalFlag(flag));
    }
    
    private void writeGlobalFlag(boolean flag) throws IOException
    {
        assert check(this.isOnRequestThread());
        this.out.write((byte)6);
        this.out.writeBoolean(flag);
    }
    
    public void setNamedFlag(String flag, boolean change)
    {
        this.enqueue(() -> this.writeNamedFlag(flag, change));
    }
    
    private void writeNamedFlag(String flag, boolean change) throws IOException
    {
        assert check(this.isOnRequestThread());
        this.out.write((byte)7);
        this.out.writeString(flag);
        this.out.writeBoolean(change);
    }
    
    public void setDebug(boolean change)
    {
        this.enqueue(() -> this.writeDebug(change));
    }
    
    private void writeDebug(boolean change) throws IOException
    {
        assert check(this.isOnRequestThread());
        this.out.write((byte)9);
        this.out.writeBoolean(change);
    }
    
    public void setVerbose(boolean change)
    {
        this.enqueue(() -> this.writeVerbose(change));
    }
    
    private void writeVerbose(boolean change) throws IOException
    {
        assert check(this.isOnRequestThread());
        this.out.write((byte)10);
        this.out.writeBoolean(change);
    }
    
    public void setQuiet(boolean change)
    {
        this.enqueue(() -> this.writeQuiet(change));
    }
    
    private void writeQuiet(boolean change) throws IOException
    {
        assert check(this.isOnRequestThread());
        this.out.writeByte((byte)8);
        this.out.writeBoolean(change);
    }
    
    public void setNodeValue(TestEntry node, String valueName, String value)
    {
        this.enqueue(new NodeValueRequest(this, node, valueName, value));
    }
    
    /**
     * Identifies the node by its path string, followed by the value name and the value.
     */
    final void writeNodeValue(TestEntry node, String valueName, String value) throws IOException
    {
        assert check(this.isOnRequestThread());
        final ProtocolOutputStream out = this.out;
        out.writeByte((byte)11);
        final String path = node.path();
        out.writeString(path);
        out.writeString(valueName);
        out.writeString(value);
    }
    
    public void setLogging(boolean logging)
    {
        this.enqueue(() -> this.writeLogging(logging));
    }
    
    private void writeLogging(boolean logging) throws IOException
    {
        assert check(this.isOnRequestThread());
        this.out.writeByte((byte)12);
        this.out.writeBoolean(logging);
    }
    
    /**
     * Queue on which every enqueued request is written; started at the end of the constructor and
     * shut down after a send failure or on exitAndDisconnect.
     */
    private final TaskQueue requestQueue = new TaskQueue("Test client request sender");
    /**
     * Both code paths that set this check it first, so onDisconnected is called once per client.
     */
    private boolean connectionLost;
    private TestExecutor executor;
    private FailureListener failureListener = FailureListener.DEFAULT;
    private final Socket socket;
    private final ProtocolInputStream in;
    final ProtocolOutputStream out;
    private final boolean localServer;
    private final TaskContext taskContext;
    private final String sampleReferenceHandle;
    private final String sampleName;
    private final String manualBpm;
    private final String analyzedBpm;
    private final String useAnalyzedBpm;
    private final int useAnalyzedRootF0;
    private TestGroup rootNode;
    /**
     * Every node path recorded by indexNodes, including the empty root path; rebuilt by setRoot.
     */
    private final Set nodePaths = new HashSet<>();
    private final ParamTable paramTable;
    private final List resources = new ArrayList<>(3);
    /**
     * Non-null only while a run with a scheduled timeout is current; cancelled and cleared by
     * clearCurrent.
     */
    TimerTask timeoutTask;
    private TestRun currentRun;
    private final String clientName;
    /**
     * Shared by all clients; a java.util.Timer runs every scheduled task on its single background
     * thread, one after another.
     */
    private static final Timer timer;
    
    static
    {
        timer = new Timer();
    }
}
