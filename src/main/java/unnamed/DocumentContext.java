package unnamed;

/** The document that an operation on devices runs in (the project document, seen by device code). */
public interface DocumentContext {
}
