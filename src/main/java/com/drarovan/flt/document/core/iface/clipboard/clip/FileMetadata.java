package com.drarovan.flt.document.core.iface.clipboard.clip;

/**
 * The header of a clip file (a clip the clipboard wrote, or a clip saved to the library): the kind of content the
 * file holds and the properties the header gives for it. {@link ClipContent#read} picks the reader by the header's
 * type; the headers are read by {@link unnamed.ClipFileHeader#read}.
 */
public interface FileMetadata
{
   /** The kind of content, as the header's first line names it ("param", "note", ...). */
   String getKind();

   /** The value of the header's property, or null when the header has none. */
   String getProperty(String key);
}
