/*
 * Timed blob that pairs its offset with a byte-array payload, kept as given.
 */
package unnamed;

public class SizedBlob extends TimedBlob
{
    private final byte[] data;

    public SizedBlob(final long offset, final byte[] data)
    {
        super(offset);
        this.data = data;
    }

}
