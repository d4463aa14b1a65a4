package com.drarovan.flt.document.core.master.device;

import java.io.IOException;
import java.io.UncheckedIOException;

import com.drarovan.base.io.DataStream;
import com.drarovan.base.io.FileLocation;

/**
 * Makes sampler devices (and their data) from samples.
 */
public final class SamplerDevices
{
   private SamplerDevices()
   {
   }

   /** The data of a sampler device that plays the sample of the stream; what is no audio that decodes is refused. */
   public static DeviceData loadSamplerStream(final DataStream sample) throws IOException
   {
      if (sample == null || !sample.exists())
         throw new IOException("no sample to load into a sampler: " + sample);
      com.drarovan.flt.document.core.master.SampleReference2.read(sample);
      return new SamplerData(sample);
   }

   /**
    * A new sampler device (the built-in sampler) that plays the sample of the stream; {@code keepSettings} keeps the
    * settings the sampler starts with instead of those the sample brings.
    */
   public static DeviceElement loadSampler(final DataStream sample, final boolean keepSettings) throws IOException
   {
      if (sample == null || !sample.exists())
         throw new IOException("no sample to load into a sampler: " + sample);
      final DeviceElement device;
      try
      {
         device = DeviceCatalog.create(com.drarovan.flt.packaging.core.DeviceDefinitions.SAMPLER, DeviceElement.class);
      }
      catch (final DeviceNotFoundException e)
      {
         throw new IOException("Could not create a sampler for " + sample, e);
      }
      if (!(device instanceof final SampleHolder holder))
         throw new IOException("The sampler device takes no sample: " + device);
      holder.loadSample(sample, keepSettings);
      return device;
   }

   /** A new sampler device (the built-in sampler) that plays the referenced sample. */
   public static DeviceModel createSamplerForSample(final com.drarovan.flt.document.core.master.SampleReference2 sample,
                                                    final boolean keepSettings) throws IOException
   {
      final DeviceModel device;
      try
      {
         device = DeviceCatalog.create(com.drarovan.flt.packaging.core.DeviceDefinitions.SAMPLER, DeviceModel.class);
      }
      catch (final DeviceNotFoundException e)
      {
         throw new IOException("Could not create a sampler for " + sample.getName(), e);
      }
      if (!(device instanceof final SampleHolder holder))
         throw new IOException("The sampler device takes no sample: " + device);
      holder.loadSample(sample.getDataStream(), keepSettings);
      return device;
   }

   /**
    * A new sampler device (the built-in sampler) named {@code name} that plays the part of the sample file from
    * {@code start} to {@code end} (fractions of the sample, 0 to 1), to go into the document; {@code keepSettings}
    * keeps the settings the sampler starts with instead of those the sample brings.
    */
   public static DeviceNode createNamedSamplerWithSample(final unnamed.DocumentContext document, final String name,
                                                         final FileLocation sample, final double start,
                                                         final double end, final boolean keepSettings)
   {
      assert unnamed.Checks.check(document != null && sample != null);
      final DeviceNode device;
      try
      {
         device = DeviceCatalog.create(com.drarovan.flt.packaging.core.DeviceDefinitions.SAMPLER, DeviceNode.class);
      }
      catch (final DeviceNotFoundException e)
      {
         throw new IllegalStateException("Could not create a sampler for " + name, e);
      }
      if (!(device instanceof final unnamed.SampleInstrumentDevice sampler))
         throw new IllegalStateException("The sampler device can't play a part of a sample: " + device);
      try
      {
         sampler.loadSampleRange(sample.toDataStream(), start, end, keepSettings);
      }
      catch (final IOException e)
      {
         throw new UncheckedIOException("Could not load " + sample.getFile() + " into a sampler", e);
      }
      device.setName(name);
      return device;
   }

   /** The data of a sampler device: the sample it plays. */
   public record SamplerData(DataStream sample) implements DeviceData
   {
   }
}
