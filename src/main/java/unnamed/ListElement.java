package unnamed;

/**
 * An element of a model list (a note of a note list, an item of an item list), as the lists see it.
 */
public interface ListElement extends com.drarovan.ramona.core.MetadataTarget {
}
