package com.drarovan.flt.document.core.master;

/** The assertion helper {@link unnamed.Checks} under another name. */
public class Checks extends unnamed.Checks {
}
