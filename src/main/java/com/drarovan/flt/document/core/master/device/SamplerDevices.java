package com.drarovan.flt.document.core.master.device;

import java.io.IOException;

import com.drarovan.base.io.DataStream;

/**
 * Makes sampler devices (and their data) from samples.
 */
public final class SamplerDevices
{
   private SamplerDevices()
   {
   }

   /** The data of a sampler device that plays the sample of the stream. */
   public static DeviceData loadSamplerStream(final DataStream sample) throws IOException
   {
      if (sample == null || !sample.exists())
         throw new IOException("no sample to load into a sampler: " + sample);
      return new SamplerData(sample);
   }

   /** The data of a sampler device: the sample it plays. */
   public record SamplerData(DataStream sample) implements DeviceData
   {
   }
}
