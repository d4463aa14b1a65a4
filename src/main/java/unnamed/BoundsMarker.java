/*
 * Empty interface that extends BoundsTag and adds no members of its own.
 */
package unnamed;

public interface BoundsMarker extends BoundsTag {
}
