package unnamed;

/** An icon of the program's icon set (its SVG file name), as converters and drop handlers show it. */
public class Icon extends IconPath
{
    public Icon(final String path)
    {
        // The path is handed on to IconPath unchanged.
        super(path);
    }
}
