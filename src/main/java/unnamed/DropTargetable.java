/*
 * Marker interface that adds nothing to DropTargetBase.
 */
package unnamed;

public interface DropTargetable extends DropTargetBase {
}
