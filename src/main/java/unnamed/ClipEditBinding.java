/*
 * Declares no members of its own and inherits its contract from EditSource.
 */
package unnamed;

public interface ClipEditBinding extends EditSource
{
}
