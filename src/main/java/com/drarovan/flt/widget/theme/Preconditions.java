package com.drarovan.flt.widget.theme;

/** The assertion helper {@link unnamed.Checks} under another name. */
public class Preconditions extends unnamed.Checks {
}
