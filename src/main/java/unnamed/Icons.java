package unnamed;

/** The icons that conversions of dragged or pasted content are shown with. */
public final class Icons
{
    private static final Icon MODULE = new Icon("device/module.svg");

    private Icons()
    {
    }

    /** A module of a modular device (a device made from samples). */
    public static Icon module()
    {
        return MODULE;
    }
}
