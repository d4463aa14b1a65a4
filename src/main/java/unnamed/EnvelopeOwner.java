package unnamed;

/**
 * What an automation slot plays its envelope from (an envelope, or what holds one).
 */
public interface EnvelopeOwner
{
}
