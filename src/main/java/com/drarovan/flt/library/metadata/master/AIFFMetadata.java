/*
 * Builds AIFF media metadata through a static factory. create allocates the object, init fills the
 * shared audio fields through the base class and then runs the onLoaded hook, finishConstruction
 * completes setup, and validity is asserted last. The base entity it reports comes from
 * AIFFFileMetadata.getInstance().
 */
package com.drarovan.flt.library.metadata.master;

import java.io.IOException;

import com.drarovan.base.io.DataStream;

import unnamed.AIFFFileMetadata;
import unnamed.AIFFMetadataApi;
import unnamed.FileMetadata;
import unnamed.Invariants;

public class AIFFMetadata extends AIFFMetadataBase implements AIFFMetadataApi
{
   
   /**
    * The constructor is protected, so this factory is the way to obtain a fully built instance.
    */
   public static AIFFMetadata create(DataStream stream, String formatName, String codecName, String title, String comment, int channelCount, int bitsPerSample, double sampleRate, int bitRate, int blockSize, double duration) throws IOException
   {
      // The stream and the ten audio values go to initMetadata as given; this class does not check
      // them, so zero or negative counts, rates or durations pass through.
      AIFFMetadata metadata = new AIFFMetadata();metadata.init(stream, formatName, codecName, title, comment, channelCount, bitsPerSample, sampleRate, bitRate, blockSize, duration);
      metadata.finishConstruction();
      // Checked only when assertions are enabled; otherwise the object is returned without this
      // check.
      assert Invariants.check(metadata.isValid());
      return metadata;
   }
   
   protected AIFFMetadata()
   {
   }
   
   protected final void init(DataStream stream, String formatName, String codecName, String title, String comment, int channelCount, int bitsPerSample, double sampleRate, int bitRate, int blockSize, double duration) throws IOException
   {
      super.initMetadata(stream, formatName, codecName, title, comment, channelCount, bitsPerSample, sampleRate, bitRate, blockSize, duration);
      // onLoaded must follow initMetadata; in AIFFMetadataBase it is final and empty.
      onLoaded();
   }
   
   /**
    * Uses no instance state, so the result does not depend on what was passed to create.
    */
   public AIFFFileMetadata getChunkInfo()
   {
      return AIFFFileMetadata.getInstance();
   }
   
   @Override
   public FileMetadata createBaseEntity()
   {
      return getChunkInfo();
   }
}
