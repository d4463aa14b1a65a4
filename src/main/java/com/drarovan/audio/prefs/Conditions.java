package com.drarovan.audio.prefs;

/** The assertion helper {@link unnamed.Checks} under another name. */
public class Conditions extends unnamed.Checks {
}
