/*
 * Declares nothing new and inherits everything from LfoAccess.
 */
package unnamed;

public interface LfoProvider extends LfoAccess
{
}
