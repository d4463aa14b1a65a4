package unnamed;

/** The icon that a drop handler shows its conversion with. */
public class DefaultSetup extends Icon
{
    public DefaultSetup(final String path)
    {
        super(path);
    }
}
