/*
 * Adds no members of its own and extends ModulationNode unchanged.
 */
package unnamed;

public interface ModulationSource extends ModulationNode
{
}
