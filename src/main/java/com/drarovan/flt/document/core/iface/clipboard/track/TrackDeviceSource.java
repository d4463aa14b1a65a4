package com.drarovan.flt.document.core.iface.clipboard.track;

import java.util.Collection;
import java.util.List;

/** Clipboard content that holds devices of a track (copied or dragged out of its device chain). */
public interface TrackDeviceSource
{
   /** The devices, in their order in the chain they came from. */
   List getDrumMixerChannel();

   /** The devices as a collection (the items of the content). */
   Collection getItems();
}
