package unnamed;

/** A device whose state is read back from the hooks (the saved per-chain state) of a preset or a document. */
public interface HookTarget {
}
