package unnamed;

/**
 * A view that clips are inserted into and edited in (the arranger, a clip editor): the document session that owns
 * clip insertions made in it.
 */
public interface ClipTarget extends InsertionOwner
{
}
