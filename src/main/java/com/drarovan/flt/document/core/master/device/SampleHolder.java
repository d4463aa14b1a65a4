package com.drarovan.flt.document.core.master.device;

import java.io.IOException;

import com.drarovan.base.io.DataStream;

/** A device that plays a sample (a sampler): it loads the sample of a stream, keeping its settings or not. */
public interface SampleHolder
{
   void loadSample(DataStream sample, boolean keepSettings) throws IOException;
}
