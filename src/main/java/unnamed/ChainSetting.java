package unnamed;

/**
 * A state or mode of a device chain (active, bypassed, soloed chains; the mode the chain mixes its layers in).
 */
public interface ChainSetting
{
}
