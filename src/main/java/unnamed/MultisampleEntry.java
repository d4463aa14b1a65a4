/*
 * Pairs fixed metadata with a sample file reference and playback settings that are supplied later
 * through setters. Both stay null until their setters run, so readers must allow for null.
 */
package unnamed;

public class MultisampleEntry
{
    private final SampleMetadata metadata;
    private SampleFileRef sampleFile;
    private PlaybackSettings playback;

    public MultisampleEntry(SampleMetadata metadata)
    {
        this.metadata = metadata;
    }

    public SampleMetadata getMetadata()
    {
        return this.metadata;
    }

    public void setSampleFile(SampleFileRef name)
    {
        this.sampleFile = name;
    }

    public SampleFileRef getSampleFile()
    {
        return this.sampleFile;
    }

    public void setPlayback(PlaybackSettings playback)
    {
        this.playback = playback;
    }

    public PlaybackSettings getPlayback()
    {
        return this.playback;
    }
}
