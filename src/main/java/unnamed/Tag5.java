/*
 * Marker interface extending Tag5Base, declaring no members of its own.
 */
package unnamed;

public interface Tag5 extends Tag5Base
{
}
