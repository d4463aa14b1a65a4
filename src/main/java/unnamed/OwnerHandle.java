package unnamed;

/** A handle that identifies the owner of selected items (a track, a lane) across edits of the document. */
public interface OwnerHandle
{
}
