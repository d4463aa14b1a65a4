/*
 * Declares nothing new and takes its whole contract from EditAccess.
 */
package unnamed;

public interface EditProvider extends EditAccess
{
}
