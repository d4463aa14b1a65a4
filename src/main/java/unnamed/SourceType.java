package unnamed;

/** Where the positions of a painted range come from: the raw series of the source, or the time mapping of a clip. */
public enum SourceType
{
   RAW,
   MAPPED
}
