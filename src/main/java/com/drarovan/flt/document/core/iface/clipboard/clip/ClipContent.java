/*
 * Wraps a data stream of clipboard content, and its read method picks a specialised reader based
 * on the kind of header found in the stream. Subclasses add their own fields and pass the stream
 * up to this constructor, which calls readHeader on it. A header that matches none of the known
 * kinds falls back to a plain ClipContent.
 */
package com.drarovan.flt.document.core.iface.clipboard.clip;

import java.io.IOException;

import com.drarovan.base.io.DataStream;

import unnamed.MarkerMetadata;
import unnamed.NoteMetadata;
import unnamed.ParamMetadata;
import unnamed.ParametricMetadata;
import unnamed.PlaylistMetadata;
import unnamed.RangeMetadata;
import unnamed.ReferenceMetadata;
import unnamed.ResourceMetadata;
import unnamed.SampleMetadata;
import unnamed.ShapeMetadata;
import unnamed.StepMetadata;
import unnamed.GroupMetadata;
import unnamed.LinkMetadata;
import unnamed.ValueMetadata;

public class ClipContent
{
    private final DataStream stream;
    private final FileMetadata header;

    // Picks the content reader that matches the kind of header found in the stream.
    public static ClipContent read(final DataStream stream) throws IOException
    {
        final FileMetadata header = Localizer.header(stream);
        // The checks run in order and the first match wins, so a header that fits more than one
        // test is read by the earliest branch.
        if (header instanceof ParamMetadata) {
            return Localizer.readParamClip(stream);
        }
        if (header instanceof PlaylistMetadata) {
            return Localizer.readPlaylistClip(stream);
        }
        if (header instanceof RangeMetadata) {
            return Localizer.readRangeClip(stream);
        }
        if (header instanceof StepMetadata) {
            return Localizer.readStepClip(stream);
        }
        if (header instanceof NoteMetadata) {
            return Localizer.readNoteClip(stream);
        }
        // These four header kinds share one reader.
        if ((header instanceof ReferenceMetadata) || (header instanceof MarkerMetadata) || (header instanceof ValueMetadata) || (header instanceof ShapeMetadata)) {
            return Localizer.readSharedClip(stream);
        }
        if (header instanceof SampleMetadata) {
            return Localizer.readSampleClip(stream);
        }
        if (header instanceof GroupMetadata) {
            return Localizer.readGroupClip(stream);
        }
        if (header instanceof LinkMetadata) {
            return Localizer.readLinkClip(stream);
        }
        if (header instanceof ResourceMetadata) {
            return Localizer.readResourceClip(stream);
        }
        if (ParametricMetadata.isFirstKind(header) || ParametricMetadata.isSecondKind(header)) {
            // The cast throws ClassCastException if either kind check accepts a header that is not
            // a ParametricMetadata.
            return Localizer.readParametricClip(stream, (ParametricMetadata)header);
        }
        return new ClipContent(stream);
    }

    public ClipContent(final DataStream stream)
    {
        this.stream = stream;
        // Every construction calls readHeader on the stream, including the fallback at the end of
        // read.
        header = stream.readHeader();
    }

    public DataStream getStream()
    {
        return stream;
    }
}
