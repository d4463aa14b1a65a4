/*
 * Marker interface that adds no members to ParameterGroupBase.
 */
package unnamed;

public interface MusicalParameterGroup extends ParameterGroupBase {
}
