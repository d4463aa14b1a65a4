package unnamed;

/** The tracks of an edit cannot be mapped onto its target tracks, under the name the track merger gives it. */
public class MergeException extends OperationFailedException
{
}
