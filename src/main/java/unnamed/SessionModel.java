package unnamed;

/** The model of a session of the program: what one open project holds in lists. */
public interface SessionModel
{
}
