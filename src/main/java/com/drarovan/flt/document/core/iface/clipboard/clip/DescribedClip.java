package com.drarovan.flt.document.core.iface.clipboard.clip;

import com.drarovan.base.io.DataStream;

/** The content of a clip file as its header describes it: the kind of content and the header's properties. */
public class DescribedClip
    extends ClipContent
{
    private final FileMetadata header;

    public DescribedClip(final DataStream stream, final FileMetadata header)
    {
        super(stream);
        assert unnamed.Checks.check(header != null);
        this.header = header;
    }

    public FileMetadata getHeader()
    {
        return header;
    }

    public String getKind()
    {
        return header.getKind();
    }

    @Override
    public String toString()
    {
        return "DescribedClip[" + header.getKind() + " in " + getStream() + "]";
    }
}
