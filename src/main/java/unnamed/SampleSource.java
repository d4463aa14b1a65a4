package unnamed;

import com.drarovan.flt.document.core.master.MaxSegmentTree;
import com.drarovan.flt.document.core.master.SampleAnalyzer;
import com.drarovan.flt.document.core.master.SampleReference2;

/**
 * The sample a sampler plays: its analyzer (which holds the sample reference and its analyses), and the peaks drawn
 * for it when they come from elsewhere than the sample (e.g. an envelope drawn over a selection).
 */
public class SampleSource
{
   public SampleSource(final SampleAnalyzer analyzer)
   {
      assert Checks.check(analyzer != null);
      this.analyzer = analyzer;
   }

   public SampleAnalyzer getSampleAnalyzer()
   {
      return analyzer;
   }

   public SampleReference2 getSampleReference()
   {
      return analyzer.getSampleReference();
   }

   /** The sample reference (another name of {@link #getSampleReference()}). */
   public SampleReference2 getReference()
   {
      return getSampleReference();
   }

   public void setPeakData(final MaxSegmentTree peakData)
   {
      this.peakData = peakData;
   }

   private final SampleAnalyzer analyzer;
   private MaxSegmentTree peakData;
}
