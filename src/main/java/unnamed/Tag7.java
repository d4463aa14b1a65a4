/*
 * Marker interface extending Tagged, declaring no members of its own.
 */
package unnamed;

public interface Tag7 extends Tagged
{
}
