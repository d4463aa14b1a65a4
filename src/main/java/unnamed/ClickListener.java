/*
 * Declares nothing new and takes its whole contract from ModelListener.
 */
package unnamed;

public interface ClickListener extends ModelListener
{
}
