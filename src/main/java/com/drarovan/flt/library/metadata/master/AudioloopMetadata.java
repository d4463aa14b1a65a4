/*
 * Creates loop metadata that takes its audio properties from an existing MetadataObject and adds
 * loop attributes on top. create runs init, then finishConstruction, then asserts validity. init
 * fills the base audio fields from the source, then the loop values through initLoop, then the
 * keywords, and finally keeps the file name, slice list and warp settings in private fields that
 * the getters return unchanged.
 */
package com.drarovan.flt.library.metadata.master;

import java.io.IOException;

import com.drarovan.base.io.DataStream;

import unnamed.AudioloopFileMetadata;
import unnamed.AudioloopMetadataApi;
import unnamed.FileMetadata;
import unnamed.MappingContext;

public class AudioloopMetadata extends AudioloopMetadataBase implements AudioloopMetadataApi
{
   /**
    * Set only in init and stored as passed, null included.
    */
   private SliceList slices;
   private MappingContext warpSettings;
   private String fileName;
   
   /**
    * source must be non-null, because init reads format, codec, title, comment and all numeric
    * audio values from it instead of taking them as arguments.
    */
   public static AudioloopMetadata create(DataStream stream, String sourceFileName, MetadataObject source, String category, String creator, String genre, String instrument, String keywords, double tempo, int beats, int signature, SliceList sliceList, MappingContext warp) throws IOException
   {
      AudioloopMetadata metadata = new AudioloopMetadata();metadata.init(stream, sourceFileName, source, category, creator, genre, instrument, keywords, tempo, beats, signature, sliceList, warp);
      metadata.finishConstruction();
      assert AssertHelper.isTrue(metadata.isValid());
      return metadata;
   }
   
   protected AudioloopMetadata()
   {
   }
   
   @Override
   public FileMetadata createBaseEntity()
   {
      // Returns AudioloopFileMetadata.getInstance() directly, without a separate accessor as in
      // the AIFF and AAC classes.
      return AudioloopFileMetadata.getInstance();
   }
   
   // Copies the audio properties of the source, then applies the loop-specific values.
   protected final void init(DataStream stream, String sourceFileName, MetadataObject source, String category, String creator, String genre, String instrument, String keywords, double tempo, int beats, int signature, SliceList sliceList, MappingContext warp) throws IOException
   {
      // Order matters: the base audio fields are set first, then initLoop receives category,
      // creator, genre, instrument, tempo, beats and signature unchecked, and setKeywords runs
      // last.
      super.initMetadata(stream, source.getFormatName(), source.getCodecName(), source.getTitle(), source.getComment(), source.getChannelCount(), source.getBitsPerSample(), source.getSampleRate(), source.getBitRate(), source.getBlockSize(), source.getDuration());initLoop(category, creator, genre, instrument, tempo, beats, signature);setKeywords(keywords);
      // The references are kept as given; later changes made through them by the caller show
      // through getSlices and getWarpSettings.
      fileName = sourceFileName;
      slices = sliceList;
      warpSettings = warp;
   }
   
   public SliceList getSlices()
   {
      return slices;
   }
   
   public MappingContext getWarpSettings()
   {
      return warpSettings;
   }
   
   public String getFileName()
   {
      return fileName;
   }
}
