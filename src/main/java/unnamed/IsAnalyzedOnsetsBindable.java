package unnamed;

/**
 * What may be bound as the analysed-onsets-available flag of a theme binding (the setter of the binding takes it under this name).
 */
public interface IsAnalyzedOnsetsBindable
{
}
