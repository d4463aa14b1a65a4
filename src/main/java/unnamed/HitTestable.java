/*
 * Marker interface that extends HitTarget without adding members.
 */
package unnamed;

public interface HitTestable extends HitTarget
{
}
