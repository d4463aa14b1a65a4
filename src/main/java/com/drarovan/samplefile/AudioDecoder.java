package com.drarovan.samplefile;

/**
 * Something that decodes an encoded audio file into sample frames.
 */
public interface AudioDecoder
{
   /**
    * @return The method (file format) this decoder reads
    */
   NativeAudioDecoderMethod getMethod();

   /**
    * Opens a reader at the first frame. The caller closes it.
    */
   AudioReader openReader() throws AudioDecoderException;
}
