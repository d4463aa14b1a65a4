package unnamed;

/** The file name of an icon (an SVG of the program's icon set), as the value a control shows. */
public class IconPath implements ParamSource
{
    /** No icon. */
    public static final IconPath NONE = new IconPath("");

    private String path;

    public IconPath(final String path)
    {
        assert Checks.check(path != null);
        this.path = path;
    }

    @Override
    public Object getValue()
    {
        return this.path;
    }

    @Override
    public void setValue(final Object value)
    {
        assert Checks.check(value != null);
        this.path = String.valueOf(value);
    }

    @Override
    public boolean equals(final Object o)
    {
        return o instanceof IconPath other && this.path.equals(other.path);
    }

    @Override
    public int hashCode()
    {
        return this.path.hashCode();
    }

    @Override
    public String toString()
    {
        return this.path;
    }
}
