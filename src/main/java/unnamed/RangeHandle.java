package unnamed;

/**
 * A handle on a value range: what a range listener creates for a span (from, to), and how a named parameter's
 * handle is seen when its range is watched. Callers hold and pass it on; its members are those of its implementors.
 */
public interface RangeHandle
{
}
