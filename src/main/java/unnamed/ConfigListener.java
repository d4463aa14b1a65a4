/*
 * Declares no members of its own and extends ConfigNode unchanged.
 */
package unnamed;

public interface ConfigListener extends ConfigNode
{
}
