package com.drarovan.flt.document.core.iface;

/**
 * A sample whose analyses (pitch, tone/tempo, onsets) a resource or preset refers to: the analyses that it has done.
 */
public interface AnalyzableSample extends ISampleAnalyzer
{
}
