/*
 * Declares nothing new and takes its whole contract from ClipStateAccess.
 */
package unnamed;

public interface ClipStateProvider extends ClipStateAccess
{
}
