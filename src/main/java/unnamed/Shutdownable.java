package unnamed;

/** Something that runs until it is closed, and can be waited for: a {@link TcpConnection}. */
public interface Shutdownable extends TcpConnection {
}
