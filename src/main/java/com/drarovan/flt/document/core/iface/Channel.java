package com.drarovan.flt.document.core.iface;

/**
 * A channel of the mixer (of a track, an effect track or the main output): the document object whose device chain
 * a channel device chain widget shows (its object member "channel").
 */
public interface Channel
{
}
