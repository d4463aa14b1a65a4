package unnamed;

/** One client connection of a {@link TcpServer}: closed by the server when it stops, and waited for. */
public interface TcpConnection {

    /** Closes the connection; its reader ends. */
    void close();

    /** Waits until the connection's reader has ended. */
    void awaitExit();
}
