package unnamed;

/** How clips of a document element are drawn, as DocumentElement's configure names it. */
public interface ClipStyle
{
}
