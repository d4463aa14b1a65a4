package unnamed;

/** A panel that a device refers to for a role of its own (its inspector panel, its context menu panel). */
public interface ReferenceTarget {
}
