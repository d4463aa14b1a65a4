package com.drarovan.flt.app.agent_debug;

/** Where a command runs: off the run loop, or on the event dispatch thread. */
enum ExecutionMode {
    OFF_RUN_LOOP,
    EVENT_DISPATCH
}
