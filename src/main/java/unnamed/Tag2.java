/*
 * Marker interface extending TypeTag, declaring no members of its own.
 */
package unnamed;

public interface Tag2 extends TypeTag
{
}
