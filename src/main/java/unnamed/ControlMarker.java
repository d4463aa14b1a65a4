/*
 * Empty interface that extends MetadataTarget and adds no members of its own.
 */
package unnamed;

public interface ControlMarker extends com.drarovan.ramona.core.MetadataTarget {
}
