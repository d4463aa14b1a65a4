package unnamed;

/**
 * A selection that stands for others as well: a menu group's installer that matches the selections it installs the
 * actions of on their behalf.
 */
public interface SelectionMatcher
{
   /** Whether this selection stands for the given one. */
   boolean matches(Object selection);
}
