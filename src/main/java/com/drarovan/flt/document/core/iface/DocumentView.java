package com.drarovan.flt.document.core.iface;

/**
 * A view that shows a document's tracks (the arranger, the launcher, the mixer), as a track's context gives it
 * ({@link TrackContext#getView()}): the mixer sections of the track make their panels for it.
 */
public interface DocumentView
{
   /** What the panels made for the view share. */
   unnamed.DocumentViewContext getContext();
}
