package com.drarovan.flt.library.metadata.master;

/** The assertion helper {@link unnamed.Checks} under another name. */
public class Preconditions extends unnamed.Checks {
}
