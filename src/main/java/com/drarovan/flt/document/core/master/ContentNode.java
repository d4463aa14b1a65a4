package com.drarovan.flt.document.core.master;

/**
 * A node of a track's content (what a track item holds as its content node, and what a track mapping maps).
 */
public interface ContentNode {
   /** Whether the node is still taking in data sent to it. */
   boolean isBusy();

   /** Takes in sent data, from the source slot to the target slot, looping or not, as the mode says. */
   void dispatch(unnamed.SendPayload payload, int sourceIndex, int targetIndex, boolean looping, unnamed.SendMode mode);

   /** Tells the listener once the node took in what was sent (at once when it is not busy). */
   void whenDone(com.drarovan.base.async.CompletionListener listener);
}
