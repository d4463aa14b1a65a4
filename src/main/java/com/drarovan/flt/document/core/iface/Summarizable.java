package com.drarovan.flt.document.core.iface;

/**
 * Data that gives a summary of itself.
 */
public interface Summarizable
{
   Object getSummary();
}
