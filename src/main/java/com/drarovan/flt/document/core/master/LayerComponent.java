package com.drarovan.flt.document.core.master;

/**
 * The track layer that a layered device belongs to, as a component of the device (the track, seen from the
 * devices in it: {@code unnamed.ChangeEvent} is one).
 */
public interface LayerComponent {
}
