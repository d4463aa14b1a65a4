package unnamed;

/**
 * What an edit acts on (a lane, an automation target, the context of a clip handler): edits that insert points or
 * apply ranges are given one so that they know where their changes go.
 */
public interface EditTarget
{
}
