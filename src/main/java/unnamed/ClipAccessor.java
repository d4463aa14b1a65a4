package unnamed;

/** How a track's controller reaches the clips of the track (those of the arranger or of the launcher). */
public interface ClipAccessor
{
}
