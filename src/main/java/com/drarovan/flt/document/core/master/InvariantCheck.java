package com.drarovan.flt.document.core.master;

/** The assertion helper {@link unnamed.Checks} under another name. */
public class InvariantCheck extends unnamed.Checks {
}
