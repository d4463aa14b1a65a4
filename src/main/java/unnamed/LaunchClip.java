package unnamed;

/** The clip launcher as the owner of clip insertions into its slots (the document session of the launcher). */
public interface LaunchClip extends InsertionOwner
{
}
