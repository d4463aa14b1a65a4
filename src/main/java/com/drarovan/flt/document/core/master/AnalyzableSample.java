package com.drarovan.flt.document.core.master;

/** {@link com.drarovan.flt.document.core.iface.AnalyzableSample} under the name the document model uses. */
public interface AnalyzableSample extends com.drarovan.flt.document.core.iface.AnalyzableSample
{
}
