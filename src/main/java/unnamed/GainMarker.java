/*
 * Empty interface that extends GainTag and adds no members of its own.
 */
package unnamed;

public interface GainMarker extends GainTag {
}
