package unnamed;

/**
 * A node that a branch can hold as a child or name as its target ({@link ChildNode} is one).
 */
public interface Node3 {
}
