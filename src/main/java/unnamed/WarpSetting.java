package unnamed;

/** How a sample is stretched to the tempo when it plays warped (see {@link StretchMode}). */
public interface WarpSetting
{
}
