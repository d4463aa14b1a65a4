package com.drarovan.audio.prefs;

import java.util.Objects;

/** An entry of the audio routing list: from a source port to a destination port, with its flags. */
public class AudioIoEntry
{
    public AudioIoEntry( final String source, final String destination, final int flags )
    {
        this.source = Objects.requireNonNull( source );
        this.destination = Objects.requireNonNull( destination );
        this.flags = flags;
    }

    public String getSource() { return source; }
    public String getDestination() { return destination; }
    public int getFlags() { return flags; }

    @Override
    public String toString()
    {
        return source + " -> " + destination;
    }

    private final String source;
    private final String destination;
    private final int flags;
}
