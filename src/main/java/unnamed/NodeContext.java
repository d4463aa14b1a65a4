package unnamed;

/** The context that a tree of nodes is evaluated in (queries, comparisons and tests refer to it). */
public interface NodeContext
{
}
