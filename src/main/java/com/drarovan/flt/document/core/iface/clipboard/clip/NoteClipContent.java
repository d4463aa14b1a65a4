package com.drarovan.flt.document.core.iface.clipboard.clip;

import com.drarovan.base.io.DataStream;

import unnamed.MutableClip;

/** A note clip file as read: its header, and its notes in the clip (start and end from the header) that holds them. */
public class NoteClipContent
    extends DescribedClip
{
    private final MutableClip clip;

    NoteClipContent(final DataStream stream, final FileMetadata header, final MutableClip clip)
    {
        super(stream, header);
        this.clip = clip;
    }

    public MutableClip getClip()
    {
        return clip;
    }
}
