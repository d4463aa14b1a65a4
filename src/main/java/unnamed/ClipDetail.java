package unnamed;

/** The detail a clip widget is shown in ({@link Detail} under the name the clip widgets use). */
public interface ClipDetail extends Detail
{
}
