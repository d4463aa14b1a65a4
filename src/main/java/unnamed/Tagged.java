/*
 * Adds no members to Identified; implementing it only marks the type.
 */
package unnamed;

public interface Tagged extends Identified {
}
