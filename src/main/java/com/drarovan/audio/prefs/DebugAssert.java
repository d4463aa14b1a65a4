package com.drarovan.audio.prefs;

/** The assertion helper {@link unnamed.Checks} under another name. */
public class DebugAssert extends unnamed.Checks {
}
