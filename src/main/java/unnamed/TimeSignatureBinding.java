/*
 * Declares nothing new and takes its whole contract from TimeSignatureSource.
 */
package unnamed;

public interface TimeSignatureBinding extends TimeSignatureSource
{
}
