package unnamed;

import com.drarovan.flt.document.core.master.MaxSegmentTree;

/** The capability of a sample resource whose onsets are analysed, for snapping positions to them. */
public interface WarpHandler
{
   boolean isOnsetAnalysisEnabled();

   void setOnsetAnalysisEnabled(boolean enabled);

   OnsetAnalysis getAnalysis();

   /** The result of the analysis: the onsets found (times and strengths), or null before it ran. */
   interface OnsetAnalysis
   {
      MaxSegmentTree getOnsets();
   }
}
