package unnamed;

/** The assertion helper {@link Checks} under another name. */
public class AppContext extends Checks
{
}
