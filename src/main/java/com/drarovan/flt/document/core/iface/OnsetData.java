package com.drarovan.flt.document.core.iface;

/**
 * The onset analysis of a sample, as the document keeps it (the onset curve, a MaxSegmentTree of onset times and
 * intensities).
 */
public interface OnsetData
{
}
