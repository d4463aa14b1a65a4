/*
 * Declares no members of its own and extends EnvelopeAccess unchanged.
 */
package unnamed;

public interface EnvelopeProvider extends EnvelopeAccess
{
}
