package com.drarovan.flt.app.agent_debug;

/** A reply that is only ready later; await blocks until it is. */
interface PendingReply {
    String await() throws InterruptedException;
}
