/*
 * Declares no members; it only extends ProjectItem.
 */
package unnamed;

public interface ProjectSource
    extends ProjectItem {

}
