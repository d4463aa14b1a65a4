package unnamed;

/** How far {@link SampleUsage} looks: at every sample that the zones play. */
public enum UsageScope
{
   FULL
}
