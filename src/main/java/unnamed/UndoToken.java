package unnamed;

/** The undo step a change is made in, handed to the change (see {@link UndoContext}). */
public interface UndoToken
{
}
