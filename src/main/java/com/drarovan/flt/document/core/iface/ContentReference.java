package com.drarovan.flt.document.core.iface;

/**
 * A reference to the content of a clip (the sample slot of an audio clip): what a clip shows and plays, set with the
 * clip's {@code setContent}.
 */
public interface ContentReference
{
}
