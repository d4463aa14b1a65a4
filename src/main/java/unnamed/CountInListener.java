/*
 * Declares nothing new and inherits everything from ModelListener.
 */
package unnamed;

public interface CountInListener extends ModelListener
{
}
