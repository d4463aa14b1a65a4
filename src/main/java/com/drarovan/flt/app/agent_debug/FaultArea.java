package com.drarovan.flt.app.agent_debug;

/** The areas a fault can be injected into. */
enum FaultArea {
    FATAL,
    ENGINE,
    DISPLAY,
    CACHE
}
