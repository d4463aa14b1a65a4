/*
 * Declares nothing new and takes its contract from ModelListener.
 */
package unnamed;

public interface MeterListener extends ModelListener
{
}
