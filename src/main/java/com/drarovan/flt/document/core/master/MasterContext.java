package com.drarovan.flt.document.core.master;

/**
 * The context of the master document that a processor device attaches to when it is initialised, and that automation
 * points are dispatched in.
 */
public interface MasterContext
{
}
