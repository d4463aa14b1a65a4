package com.drarovan.flt.document.core.iface;

/**
 * A track as a modulation target follows it (the track it is assigned to).
 */
public interface TrackHandle {
}
