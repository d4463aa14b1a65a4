package com.drarovan.flt.app.agent_debug;

import static unnamed.Checks.check;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.util.List;

import unnamed.Checks;
import unnamed.TcpConnection;
import unnamed.TcpServer;

/** The agent debug server, and the state it keeps for the commands it answers. */
public class AgentServer extends TcpServer {

    private final AppHost host;
    private final ObjectIds ids;
    private final WatchRegistry watches;
    private final SessionLog session;
    private String mark;
    private int markCount;
    private int screenshotCount;
    private int snapshotCount;
    private List entries;

    public AgentServer(final AppHost host) {
        super("agent-debug", "agent-debug");
        assert check(host != null);
        this.host = host;
        ids = new ObjectIds();
        watches = new WatchRegistry();
        session = new SessionLog(this);
    }

    public AppHost getHost() {
        return host;
    }

    public ObjectIds getIds() {
        return ids;
    }

    public WatchRegistry getWatches() {
        return watches;
    }

    SessionLog getSession() {
        return session;
    }

    /** Keeps the first list of entries it is given, and returns the one it keeps. */
    public synchronized List setEntries(final List entries) {
        assert check(entries != null);
        if (this.entries == null) {
            this.entries = entries;
        }
        return this.entries;
    }

    public synchronized List getEntries() {
        return entries;
    }

    /** Creates a new mark and logs it. */
    public synchronized String newMark() {
        mark = "agent-debug-mark-" + (++markCount) + "-" + System.nanoTime();
        Checks.log.info(mark);
        return mark;
    }

    public synchronized String getMark() {
        return mark;
    }

    /** Writes a line to the application log. */
    public void writeLog(final String line) {
        Checks.log.info("agent-debug write: " + line);
    }

    /** A fresh path for a screenshot in the working directory. */
    public synchronized File nextScreenshotFile() {
        return new File(workDirectory(), "screenshot-" + (++screenshotCount) + ".png");
    }

    /** A fresh path for a snapshot in the working directory. */
    synchronized File nextSnapshotFile() {
        return new File(workDirectory(), "snapshot-" + (++snapshotCount));
    }

    private File workDirectory() {
        final File directory = new File(System.getProperty("java.io.tmpdir"), "examplesoft-agent-debug");
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IllegalStateException("could not create the working directory " + directory);
        }
        return directory;
    }

    protected DebugConnection createConnection(final Socket socket) throws IOException {
        return new DebugConnection(this, socket);
    }

    @Override
    protected TcpConnection acceptConnection(final Socket socket) throws IOException {
        return createConnection(socket);
    }
}
