/*
 * Builds AAC media metadata through a static factory. create allocates the object, init passes the
 * audio values to the base class and runs onLoaded, finishConstruction completes setup, and
 * validity is asserted last. The base entity it reports comes from
 * DeviceReferenceBase.getInstance().
 */
package com.drarovan.flt.library.metadata.master;

import java.io.IOException;

import com.drarovan.base.io.DataStream;

import unnamed.AacMetadataApi;
import unnamed.DeviceReferenceBase;
import unnamed.FileMetadata;

public class AacMetadata extends AacMetadataBase implements AacMetadataApi
{
   
   /**
    * The constructor is protected, so callers obtain instances only through this factory.
    */
   public static AacMetadata create(DataStream stream, String formatName, String codecName, String title, String comment, int channelCount, int bitsPerSample, double sampleRate, int bitRate, int blockSize, double duration) throws IOException
   {
      // No argument is checked in this class; the values reach initMetadata exactly as passed.
      AacMetadata metadata = new AacMetadata();metadata.init(stream, formatName, codecName, title, comment, channelCount, bitsPerSample, sampleRate, bitRate, blockSize, duration);
      metadata.finishConstruction();
      // Evaluated only with assertions enabled.
      assert AssertHelper.isTrue(metadata.isValid());
      return metadata;
   }
   
   protected AacMetadata()
   {
   }
   
   protected final void init(DataStream stream, String formatName, String codecName, String title, String comment, int channelCount, int bitsPerSample, double sampleRate, int bitRate, int blockSize, double duration) throws IOException
   {
      super.initMetadata(stream, formatName, codecName, title, comment, channelCount, bitsPerSample, sampleRate, bitRate, blockSize, duration);
      // Runs after the base fields are filled; AacMetadataBase makes it final and empty.
      onLoaded();
   }
   
   public DeviceReferenceBase getCodecInfo()
   {
      return DeviceReferenceBase.getInstance();
   }
   
   @Override
   public FileMetadata createBaseEntity()
   {
      // Delegates to getCodecInfo, so both return the same getInstance result.
      return getCodecInfo();
   }
}
