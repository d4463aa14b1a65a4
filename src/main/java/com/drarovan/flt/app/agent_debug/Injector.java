package com.drarovan.flt.app.agent_debug;

/** Injects one kind of fault. */
interface Injector {
    /**
     * The timeout arrives as a plain int; this interface enforces no range.
     */
    void inject(int timeoutSeconds);
}
