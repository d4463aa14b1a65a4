package unnamed;

/**
 * The description of an automatable parameter (of a device or a plug-in) that automation values are read through:
 * automation events give their value for it.
 */
public interface ParameterInfo
{
}
