/*
 * Marker interface that adds nothing to DropTargetable.
 */
package unnamed;

public interface DropTargetExtension extends DropTargetable {
}
