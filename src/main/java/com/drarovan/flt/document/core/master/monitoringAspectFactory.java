package com.drarovan.flt.document.core.master;

/** The assertion helper {@link unnamed.Checks} under the name the track and selection models use. */
public class monitoringAspectFactory extends unnamed.Checks {
}
