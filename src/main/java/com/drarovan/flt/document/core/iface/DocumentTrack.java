package com.drarovan.flt.document.core.iface;

/**
 * A track of the document as the document interfaces see it: the context of the items in it (see
 * {@link TrackContext}), with its name.
 */
public interface DocumentTrack extends TrackContext
{
   /** The name of the track as the user sees it. */
   String getName();
}
