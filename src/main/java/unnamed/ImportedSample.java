package unnamed;

import com.drarovan.flt.document.core.master.SampleReference2;
import com.drarovan.samplefile.AudioFileInfo;

/** A sample being imported as an audio clip: the sample, its audio file (as read) and its analysis. */
public class ImportedSample
{
   public ImportedSample(final SampleReference2 sample, final AudioFileInfo audioFile)
   {
      assert Checks.check(sample != null && audioFile != null);
      this.sample = sample;
      this.audioFile = audioFile;
   }

   public SampleReference2 getSample()
   {
      return sample;
   }

   public AudioFileInfo getAudioFile()
   {
      return audioFile;
   }

   /** The analysis of the sample (made when the sample is loaded), or null before. */
   public SampleAnalysis getAnalysis()
   {
      return sample.getAnalysis();
   }

   private final SampleReference2 sample;
   private final AudioFileInfo audioFile;
}
