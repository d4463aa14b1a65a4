/*
 * Declares nothing new and takes its whole contract from SelectionBase.
 */
package unnamed;

public interface SelectionBinding extends SelectionBase
{
}
