package com.drarovan.flt.document.core.master;

/** A view that shows a part of a sample (a waveform, a slice editor); the sample's owner tells it which part. */
public interface SampleDisplay {
}
