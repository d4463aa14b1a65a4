/*
 * Declares nothing new and takes its contract from FilterAccess.
 */
package unnamed;

public interface FilterProvider extends FilterAccess
{
}
