/*
 * Declares nothing new and takes its contract from ClipContentAccess.
 */
package unnamed;

public interface BlendBinding extends ClipContentAccess
{
}
