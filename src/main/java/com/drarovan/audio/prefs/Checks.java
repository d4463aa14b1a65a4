package com.drarovan.audio.prefs;

/** The assertion helper {@link unnamed.Checks} under another name. */
public class Checks extends unnamed.Checks {
}
