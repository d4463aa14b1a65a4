package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;

/**
 * A server that listens on the loopback address only, at the port it is started with, and hands every client
 * that connects to a connection made by {@link #acceptConnection}. Connections run on their own; the server keeps
 * them to close them when it stops.
 */
public abstract class TcpServer {

    /**
     * @param name       what the server is called in the log
     * @param threadName the name of the thread that accepts the clients
     */
    protected TcpServer(final String name, final String threadName) {
        assert Checks.check(name != null);
        assert Checks.check(threadName != null);
        this.name = name;
        this.threadName = threadName;
    }

    /**
     * Starts listening on the loopback address at the port (0: a free port, see {@link #getPort}).
     *
     * @throws IOException when the port cannot be bound
     */
    public synchronized void start(final int port) throws IOException {
        if (serverSocket != null) {
            throw new IllegalStateException(name + " is running already, at port " + getPort());
        }
        if (port < 0 || port > 65535) {
            throw new IllegalArgumentException("no port " + port);
        }
        final ServerSocket socket = new ServerSocket(port, 16, InetAddress.getLoopbackAddress());
        serverSocket = socket;
        acceptThread = new Thread(() -> acceptLoop(socket), threadName);
        acceptThread.setDaemon(true);
        acceptThread.start();
        Checks.log.info(name + ": listening on " + socket.getInetAddress().getHostAddress() + ":"
                + socket.getLocalPort());
    }

    /** The port listened at, or -1 when not running. */
    public synchronized int getPort() {
        return serverSocket != null ? serverSocket.getLocalPort() : -1;
    }

    /** Stops listening, closes every connection and waits for their readers to end. */
    public void stop() {
        final List<TcpConnection> open;
        final Thread acceptor;
        synchronized (this) {
            if (serverSocket == null) {
                return;
            }
            try {
                serverSocket.close();
            } catch (final IOException e) {
                Checks.log.warn(name + ": closing the server socket: " + e.getMessage());
            }
            serverSocket = null;
            acceptor = acceptThread;
            acceptThread = null;
            synchronized (connections) {
                open = new ArrayList<>(connections);
                connections.clear();
            }
        }
        for (final TcpConnection connection : open) {
            connection.close();
        }
        awaitConnections(open, acceptor);
        if (acceptor != null && acceptor != Thread.currentThread()) {
            try {
                acceptor.join(5000);
            } catch (final InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        Checks.log.info(name + ": stopped");
    }

    /**
     * Waits for the closed connections' readers to end - at most {@link #STOP_WAIT_MILLIS}, since a reader may itself
     * be waiting for the thread that stops the server.
     */
    private void awaitConnections(final List<TcpConnection> closed, final Thread acceptor) {
        if (closed.isEmpty() || Thread.currentThread() == acceptor) {
            return;
        }
        final Thread waiter = new Thread(() -> {
            for (final TcpConnection connection : closed) {
                connection.awaitExit();
            }
        }, threadName + " stop");
        waiter.setDaemon(true);
        waiter.start();
        try {
            waiter.join(STOP_WAIT_MILLIS);
        } catch (final InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** How long {@link #stop} waits for the connections' readers to end. */
    public static final long STOP_WAIT_MILLIS = 5000;

    /** Called by a connection when its client has gone; the server forgets it. */
    public void connectionClosed(final TcpConnection connection) {
        synchronized (connections) {
            connections.remove(connection);
        }
    }

    /** Makes the connection for a client that has connected; it runs on its own from then on. */
    protected abstract TcpConnection acceptConnection(Socket socket) throws IOException;

    private void acceptLoop(final ServerSocket socket) {
        while (!socket.isClosed()) {
            final Socket client;
            try {
                client = socket.accept();
            } catch (final SocketException e) {
                break; // closed by stop
            } catch (final IOException e) {
                Checks.log.warn(name + ": accepting a client: " + e.getMessage());
                continue;
            }
            try {
                client.setTcpNoDelay(true);
                final TcpConnection connection = acceptConnection(client);
                synchronized (connections) {
                    connections.add(connection);
                }
                if (socket.isClosed()) {
                    connection.close();
                }
            } catch (final IOException | RuntimeException e) {
                Checks.log.warn(name + ": could not take a client: " + e);
                try {
                    client.close();
                } catch (final IOException ignored) {
                    // it is gone either way
                }
            }
        }
    }

    private final String name;
    private final String threadName;
    private final List<TcpConnection> connections = new ArrayList<>();
    private ServerSocket serverSocket;
    private Thread acceptThread;
}
