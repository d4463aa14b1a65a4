package unnamed;

/** The icons of drop handlers. */
final class DefaultSetups
{
    private static final DefaultSetup SAMPLER = new DefaultSetup("device/sampler.svg");

    private DefaultSetups()
    {
    }

    /** The icon of devices made from dropped samples. */
    static DefaultSetup create()
    {
        return SAMPLER;
    }
}
