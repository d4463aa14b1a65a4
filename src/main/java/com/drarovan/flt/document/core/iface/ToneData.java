package com.drarovan.flt.document.core.iface;

/**
 * The tone (pitch) analysis of a sample: per frame the time and the pitch found, with its confidence.
 */
public interface ToneData extends Summarizable
{
}
