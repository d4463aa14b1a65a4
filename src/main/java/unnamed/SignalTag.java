/*
 * Empty interface that extends MetadataTarget and adds no members of its own.
 */
package unnamed;

public interface SignalTag extends com.drarovan.ramona.core.MetadataTarget {
}
