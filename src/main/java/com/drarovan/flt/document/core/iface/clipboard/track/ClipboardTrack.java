package com.drarovan.flt.document.core.iface.clipboard.track;

import com.drarovan.flt.document.core.master.BranchNode;

/** A track held on the clipboard as it is pasted onto another track: its lane and the value that lane automates. */
public interface ClipboardTrack
{
   /** The value that the track's lane automates. */
   BranchNode laneTarget();
}
