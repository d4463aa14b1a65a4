package com.drarovan.flt.document.core.iface.clipboard.clip;

import java.io.IOException;

import com.drarovan.base.io.DataStream;

import unnamed.ParametricMetadata;

/**
 * The readers of clip files, one a kind of header ({@link ClipContent#read} picks one). A parameter clip holds one
 * value (property {@code value}), stretched by the project's tempo when its header says {@code scaled=true}; the
 * other kinds are read as content described by their header.
 */
final class Localizer
{
    private Localizer()
    {
    }

    static ClipContent readParamClip(final DataStream stream) throws IOException
    {
        final FileMetadata header = header(stream);
        final String value = header.getProperty("value");
        if (value == null)
            throw new IOException("Parameter clip without a value: " + stream);
        try
        {
            return new ScaledValueClip(stream, Double.parseDouble(value),
                Boolean.parseBoolean(header.getProperty("scaled")));
        }
        catch (final NumberFormatException e)
        {
            throw new IOException("Parameter clip with a bad value '" + value + "': " + stream, e);
        }
    }

    static ClipContent readPlaylistClip(final DataStream stream) throws IOException
    {
        return described(stream);
    }

    static ClipContent readRangeClip(final DataStream stream) throws IOException
    {
        return described(stream);
    }

    static ClipContent readStepClip(final DataStream stream) throws IOException
    {
        return described(stream);
    }

    static ClipContent readNoteClip(final DataStream stream) throws IOException
    {
        return described(stream);
    }

    /** Reference, marker, value and shape clips: read alike. */
    static ClipContent readSharedClip(final DataStream stream) throws IOException
    {
        return described(stream);
    }

    static ClipContent readSampleClip(final DataStream stream) throws IOException
    {
        return described(stream);
    }

    static ClipContent readGroupClip(final DataStream stream) throws IOException
    {
        return described(stream);
    }

    static ClipContent readLinkClip(final DataStream stream) throws IOException
    {
        return described(stream);
    }

    static ClipContent readResourceClip(final DataStream stream) throws IOException
    {
        return described(stream);
    }

    static ClipContent readParametricClip(final DataStream stream, final ParametricMetadata header)
        throws IOException
    {
        assert unnamed.Checks.check(header != null);
        return new DescribedClip(stream, header);
    }

    private static ClipContent described(final DataStream stream) throws IOException
    {
        return new DescribedClip(stream, header(stream));
    }

    private static FileMetadata header(final DataStream stream) throws IOException
    {
        try
        {
            return stream.readHeader();
        }
        catch (final java.io.UncheckedIOException e)
        {
            throw e.getCause();
        }
    }
}
