/*
 * Reads clip files of each kind from a data stream, and every read starts by taking the stream's
 * header. Most kinds become a DescribedClip that keeps the stream and the header. Parameter clips
 * parse their value and scaled flag into a ScaledValueClip. Note clips take start and end from the
 * header and one note per line after the first empty line, giving a NoteClipContent. Parametric
 * clips reuse a header the caller already has. Parse failures become IOExceptions naming the
 * stream or the header.
 */
package com.drarovan.flt.document.core.iface.clipboard.clip;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import com.drarovan.base.io.DataStream;

import unnamed.MutableClip;
import unnamed.NoteData;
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
        // A missing value is an error, but a missing or unrecognised scaled property just means
        // false, since Boolean.parseBoolean returns false for null and for anything other than
        // "true" in any case.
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

    /** A note clip: its notes follow the header, a line each (key, channel, start, duration, velocity). */
    static ClipContent readNoteClip(final DataStream stream) throws IOException
    {
        final FileMetadata header = header(stream);
        final MutableClip clip = new MutableClip(number(header, "start"), number(header, "end"));
        final String[] lines = new String(stream.readAll(), StandardCharsets.UTF_8).split("\n");
        // Notes start after the first empty line. When there is none, indexOf gives -1, i starts
        // at 0 and the i > 0 test skips the loop, leaving a clip with no notes; e.g. lines [h, "",
        // "60 0 0 1 100"] start at i = 2.
        for (int i = List.of(lines).indexOf("") + 1; i > 0 && i < lines.length; i++)
        {
            final String[] note = lines[i].trim().split(" ");
            try
            {
                final int key = Integer.parseInt(note[0]);
                final double duration = Double.parseDouble(note[3]);
                // Key and duration are parsed before the length check, so a line with fewer than
                // four fields throws ArrayIndexOutOfBoundsException and a blank line fails
                // parseInt; both end in the IOException below. Keys must lie in 0..127, and a
                // duration of zero is accepted.
                if (note.length != 5 || key < 0 || key > 127 || duration < 0)
                    throw new NumberFormatException("not a note");
                clip.addNote(new NoteData(key, Integer.parseInt(note[1]), Double.parseDouble(note[2]), duration,
                    Double.parseDouble(note[4])));
            }
            catch (final NumberFormatException | ArrayIndexOutOfBoundsException e)
            {
                throw new IOException("Bad note '" + lines[i] + "' in " + stream, e);
            }
        }
        return new NoteClipContent(stream, header, clip);
    }

    private static double number(final FileMetadata header, final String key) throws IOException
    {
        try
        {
            // Double.parseDouble throws NullPointerException for a missing property, which is why
            // that exception is caught together with NumberFormatException.
            return Double.parseDouble(header.getProperty(key));
        }
        catch (final NullPointerException | NumberFormatException e)
        {
            throw new IOException("Note clip without a " + key + ": " + header, e);
        }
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

    static FileMetadata header(final DataStream stream) throws IOException
    {
        try
        {
            return stream.readHeader();
        }
        catch (final java.io.UncheckedIOException e)
        {
            // UncheckedIOException.getCause is declared to return an IOException, so the cause can
            // be rethrown directly as the checked exception that callers expect.
            throw e.getCause();
        }
    }
}
