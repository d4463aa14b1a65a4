/*
 * Declares nothing new and takes its whole contract from AudioAccess.
 */
package unnamed;

public interface AudioListener extends AudioAccess
{
}
