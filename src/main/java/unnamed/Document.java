package unnamed;

/**
 * A document, or a part of one that stands for it (a device's document, say), which the document registry resolves
 * to the document it belongs to.
 */
public interface Document
{
}
