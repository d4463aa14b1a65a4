package unnamed;

/** An entry of a selection that can be exported to a file: a clip ({@link ClipEntry}) or a stretch of audio. */
public interface Entry
{
}
