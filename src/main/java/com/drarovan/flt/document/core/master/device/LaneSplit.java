package com.drarovan.flt.document.core.master.device;

import unnamed.ProcessingNode;

/** The split of a lane into chains, one active at a time: the nodes that select, notify and merge the output. */
public interface LaneSplit {
   ProcessingNode getActiveChain();

   ProcessingNode notifyChanged();

   ProcessingNode getOutputNode();
}
