package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

/** The atom of a feedback compressor (gain reduction computed from its own output); no settings of its own. */
public class FeedbackCompressor extends MetadataHolder {
   /** A new compressor atom with default values. */
   public static FeedbackCompressor getDefault() {
      return new FeedbackCompressor();
   }

   protected FeedbackCompressor() {
   }
}
