/*
 * Marker interface extending EventSource2, declaring no members of its own.
 */
package unnamed;

public interface Tag4 extends EventSource2
{
}
