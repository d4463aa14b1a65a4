package com.drarovan.flt.app.testing;

import com.drarovan.base.io.DataStream;
import com.drarovan.flt.document.core.master.SampleReference2;

import java.io.IOException;

/** The sample that an audio event plays, as an in-app test reads it: read again from its file on demand. */
public class TestSampleReference
{
   public TestSampleReference(final DrarovanStudioTest test, final SampleReference2 sample)
   {
      assert test != null && sample != null;
      this.test = test;
      this.sample = sample;
   }

   /** Reads the sample's format again from its file (the file may have been written since). */
   public void reload()
   {
      final DataStream stream = sample.getDataStream();
      if(stream == null)
      {
         test.fail("Sample " + sample + " has no file to read again");
         return;
      }
      try
      {
         sample = SampleReference2.read(stream);
      }
      catch(IOException e)
      {
         test.fail("Cannot read sample " + stream.getFile(), e);
      }
   }

   /** Where the sample is read from. */
   public DataStream getSource()
   {
      return sample.getDataStream();
   }

   private final DrarovanStudioTest test;
   private SampleReference2 sample;
}
