package com.drarovan.flt.document.core.iface.clipboard;

/**
 * Holds the assertion status of {@link TrackClipboardTarget}.
 */
class AssertionSwitch {
    static final boolean assertionsOff = !TrackClipboardTarget.class.desiredAssertionStatus();
}
