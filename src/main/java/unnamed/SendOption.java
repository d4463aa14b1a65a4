package unnamed;

/** An option of how a send delivers its data (see {@link SendMode}). */
public interface SendOption
{
}
