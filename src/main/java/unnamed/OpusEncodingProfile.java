package unnamed;

/** The Opus encoding profile that DocumentElement's configure takes. */
public interface OpusEncodingProfile
{
}
